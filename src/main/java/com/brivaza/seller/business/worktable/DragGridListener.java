/*
 * Lets the worktable grid reorder its modules. Only enabled, in-range items may be dragged. A
 * completed move rewrites the fragment's module list, renumbers each non-null module and saves the
 * new order for the current user.
 */
package com.brivaza.seller.business.worktable;

import com.brivaza.seller.business.worktable.draggridview2.DragEventListener;
import com.brivaza.seller.common.helper.WorktableCache;

class DragGridListener implements DragEventListener {

    final WorkTableFragment2 fragment;

    DragGridListener(WorkTableFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragStarted(int index) {

    }

    @Override
    public void onDragMoved(int from, int to) {

    }

    @Override
    public boolean isDraggable(int index) {
        // Indexes past the end of the list, null entries and disabled modules all refuse a drag.
        if (fragment.moduleList != null && index < fragment.moduleList.size()) {
            WorkTableItem module = fragment.moduleList.get(index);
            return module != null && module.enabled;
        }
        return false;
    }

    @Override
    public void onItemMoved(int from, int to) {
        if (fragment.moduleAdapter != null && fragment.moduleList != null
                && fragment.moduleList.size() >= 1 && to != fragment.moduleList.size() - 1) {
            if (from == to) {
                return;
            }
            WorkTableItem item = fragment.moduleList.remove(from);
            fragment.moduleList.add(to, item);
            // The map is rebuilt from scratch with one 1-based position per module id. For
            // example, moving index 3 to 0 gives that module order 1 and shifts the former first
            // three to 2, 3 and 4.
            fragment.moduleOrderMap.clear();
            for(int i = 0, len = fragment.moduleList.size(); i < len; i++) {
                WorkTableItem module = fragment.moduleList.get(i);
                if(module == null) {
                    continue;
                }
                module.sortOrder = i + 1;
                fragment.moduleOrderMap.put(module.id, module.sortOrder);
            }
            // 存入缓存中
            WorktableCache.saveModule(fragment.getContext(), fragment.userId, fragment.moduleOrderMap);
            fragment.moduleAdapter.notifyDataSetChanged();
        }
    }
}
