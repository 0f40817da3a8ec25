/*
 * Describes one extra-action cell: its label, icon resource, numeric type and the grid that built
 * it.
 */
package com.brivaza.easesdk.IM.chat;

public class ExtendItem {

    public String text;
    public int iconRes;
    public int type;

    final ChatExtendLayout layout;

    public ExtendItem(ChatExtendLayout layout) {
        this.layout = layout;
    }
}
