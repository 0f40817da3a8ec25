/*
 * Helpers for customer management screens, bound to the Context given at construction. They join
 * customer ids or tag names into strings, start GroupManagerActivity with group data, load a
 * group's customers through SellerDao and pass them to a listener, and show an input dialog for a
 * new group or tag name. The dialog and the activity start both use the stored context.
 */
package com.brivaza.seller.model.customermanager;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.brivaza.seller.business.customermanager.activity.GroupManagerActivity;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.EditTextDialog;
import com.brivaza.seller.common.dialog.EditTextDialogListener;

import java.io.Serializable;
import java.util.List;

/**
 * 客户管理器
 * 
 */
public class CustomerManager {

	private Context context = null;

	public CustomerManager(Context context) {
		this.context = context;
	}

	/**
	 * 把customer列表转化为用逗号分隔的客户ID字符串
	 * 
	 * @param customers
	 * @return String
	 */
	public String customerListToString(List<Customer> customers) {
		// Puts commas only between ids: ids 3, 8 and 15 give "3,8,15", and an empty list gives "".
		// A null list throws NullPointerException at size().
		StringBuffer result = new StringBuffer();
		int size = customers.size();
		for (int i = 0; i < size; i++) {
			Customer customer = customers.get(i);
			if (i < size - 1) {
				result.append(customer.getCustomerId()).append(',');
			} else {
				result.append(customer.getCustomerId());
			}
		}
		return result.toString();
	}

	/**
	 * 跳转客户分组页面
	 * 
	 * @param type
	 * @param groupid
	 * @param customers
	 */
	public void forwardPage(String type, int groupid, List<Customer> customers) {
		Intent intent = new Intent(context, GroupManagerActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("groupid", groupid);
		// The type and groupid extras are always set; customerlist is added only when a list is
		// given. The cast needs a list object that implements Serializable, otherwise it throws
		// ClassCastException.
		if (customers != null) {
			intent.putExtra("type", type);
			intent.putExtra("customerlist", (Serializable) customers);
		}
		context.startActivity(intent);
	}

	/**
	 * 根据客户等级获取客户列表数据
	 * 
	 * @param type
	 * @param groupid
	 */
	public void loadCustomerListByGroupid(String type, int groupid, ShowGroupViewDataListener listener) {
		List<Customer> customers = SellerDao.getCustomersByGrade(type, groupid);
		// The listener is called only when the DAO returns a list. A null result means the
		// listener hears nothing.
		if (customers != null) {
			listener.loadGroupViewData(customers, type, groupid);
		}
	}

	/**
	 * 弹出添加分组的输入对话框
	 */
	public void showAddGroupDialog(String hint, String hintText, final addGroupListener listener) {
		EditTextDialog dialog = new EditTextDialog(context);
		EditTextDialogListener dialogListener = new EditTextDialogListener() {
			@Override
			public void onCancel(EditTextDialog dlg) {
				dlg.dismiss();
			}

			@Override
			public void onSubmit(EditTextDialog dlg, EditText editText) {
				// Passes the EditText itself, so the listener reads and checks the text. The
				// dialog is dismissed only after the listener returns.
				listener.addGroup(editText);
				dlg.dismiss();
			}
		};
		dialog.setListener(dialogListener);
		dialog.setHint(hint);
		dialog.setTitleText(hintText);
		// Limits input to at most 10 characters on one line.
		dialog.setMaxLength(10);
		dialog.setLines(1);
		dialog.enableFocusOnShow();
		dialog.moveCursorToEndOnFocus();
		dialog.show();
	}

	/**
	 * 获取自定义标签，存放于tagname中
	 * 
	 * @param list
	 *            自定义标签列表
	 * @return tagname
	 */
	public String tagListToString(List<Customer.UserTag> list) {
		StringBuffer buf = new StringBuffer();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			// Each name is followed by a space, and the last one is removed below. ["VIP", "老客户"]
			// gives "VIP 老客户", and an empty list gives "".
			buf.append(list.get(i).getTagName() + " ");
		}
		return buf.toString().length() > 0 ? buf.deleteCharAt(buf.toString().length() - 1).toString() : "";
	}

	/**
	 * Callback for loadCustomerListByGroupid. It receives the loaded list along with the type and
	 * group id that were passed in.
	 */
	public interface ShowGroupViewDataListener {

		public void loadGroupViewData(List<Customer> customers, String type, int groupid);
	}

	/**
	 * 添加分组或添加标签监听器
	 * 
	 */
	public interface addGroupListener {

		/**
		 * Called on submit with the dialog's input field.
		 */
		public void addGroup(EditText editText);
	}
}
