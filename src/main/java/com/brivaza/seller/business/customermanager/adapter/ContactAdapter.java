/*
 * Binds a list of Contact objects to rows of R.layout.item_contacts and reports taps on each row's
 * action views to a ContactSelectListener. getView builds or reuses an ItemViewHolder kept as the
 * row's tag and writes the row position into it. onClick climbs from the tapped view to the first
 * tagged ancestor to read that position back and look up the contact. The three action views
 * depend on isAdded and isOnline, so exactly one of them is visible per contact.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.customermanager.Contact;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

public class ContactAdapter extends BaseAdapter implements View.OnClickListener{

	private Context context = null;
	private List<Contact> contacts = null;
	private LayoutInflater inflater = null;
	private final ContactSelectListener listener;
	
	public ContactAdapter(Context context, List<Contact> contacts, ContactSelectListener listener) {
		this.context = context;
		this.contacts = contacts;
		this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
		
		this.listener =listener;
	}
	
	public Contact getContact(int position) {
		
		return contacts.get(position);
	}
	
	public int getCount() {
		
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ItemViewHolder holder = null;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.item_contacts, null);
			holder.image = (ImageView) convertView.findViewById(R.id.contact_img);
			holder.title = (TextView) convertView.findViewById(R.id.contact_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.contact_phone);
			holder.price = (TextView) convertView.findViewById(R.id.contact_add);
			holder.count = (TextView) convertView.findViewById(R.id.contact_added);
			holder.extra = (TextView) convertView.findViewById(R.id.contact_invite);
			
			convertView.setTag(holder);
		}
		else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// Rewritten on every bind because a recycled row may now show another contact, and onClick
		// relies on this value to find it.
		holder.position = position;
		Contact c = getContact(position);
		if (c != null) {
			holder.image.setVisibility(c.isAdded()? View.VISIBLE : View.GONE);
			if (c.isAdded()) {
				if (c.getPortrait().equals("")) {
					holder.image.setImageResource(R.drawable.icon_user);
				}
				else {
					// The third argument is a fifth of the image view's layout width, e.g. a width
					// of 100 px passes 20.
					ImageLoader2.displayRoundImage(
							c.getPortrait(), holder.image, holder.image.getLayoutParams().width/5);
				}
			}
			holder.title.setText(c.getName());
			holder.subtitle.setText(c.getMobile());
			// Added contacts show only the count view; not added and online shows only price; not
			// added and offline shows only extra.
			holder.price.setVisibility((!c.isAdded())&&c.isOnline()? View.VISIBLE : View.GONE);
			holder.extra.setVisibility((!c.isAdded())&&(!c.isOnline())? View.VISIBLE : View.GONE);
			holder.count.setVisibility(c.isAdded()? View.VISIBLE : View.GONE);
			
			holder.count.setOnClickListener(this);
			holder.price.setOnClickListener(this);
			holder.extra.setOnClickListener(this);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		View parent = v;
		// The tapped child views carry no tag here, so the walk stops at the row root, whose tag
		// is the ItemViewHolder.
		while (parent.getTag() == null) {
			parent = (View)parent.getParent();
		}
		ItemViewHolder tag = (ItemViewHolder) parent.getTag();
		int position = tag.position;
		Contact c = contacts.get(position);
		
		// 0: add, 2: already added, any other view: 1
		int type = 1;
		// The invite view (contact_invite) matches no case and so reports 1.
		switch (v.getId()) {
			case R.id.contact_added:
				type = 2;
				break;
			case R.id.contact_add:
				type = 0;
				break;
			default:
				break;
		}
		listener.onContactChanged(c, type);
	}
}
