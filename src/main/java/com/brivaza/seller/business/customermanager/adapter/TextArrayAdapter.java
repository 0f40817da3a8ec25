package com.brivaza.seller.business.customermanager.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A concrete BaseAdapter that is backed by a list of arbitrary objects. The
 * provided resource id references a single TextView.
 * 
 * <p>
 * The TextView will be filled with the toString() of each object in the list
 * (or the object itself if it is a CharSequence).
 */
public class TextArrayAdapter<T> extends BaseAdapter implements Filterable {
	/**
	 * Contains the list of objects that represent the data of this
	 * adapter.
	 */
	List<T> objects;

	/**
	 * Lock used to modify the content of {@link #objects}. Any write operation
	 * performed on the list should be synchronized on this lock.
	 */
	final Object lock = new Object();

	/**
	 * The resource indicating what views to inflate to display the content of
	 * this array adapter.
	 */
	private int resource;

	/**
	 * The resource indicating what views to inflate to display the content of
	 * this array adapter in a drop down widget.
	 */
	private int dropDownResource;

	/**
	 * If the inflated resource is not a TextView, {@link #fieldId} is used to
	 * find a TextView inside the inflated views hierarchy. This field must
	 * contain the identifier that matches the one defined in the resource file.
	 */
	private int fieldId = 0;

	/**
	 * Reset to true whenever {@link #notifyDataSetChanged()} is called.
	 */
	private boolean notifyOnChange = true;

	private Context context;

	// A copy of the original objects list, for use by the filter.
	ArrayList<T> originalValues;
	private ArrayFilter filter;

	private LayoutInflater inflater;
	/**
	 * Constructor
	 * 
	 * @param context
	 *            The current context.
	 * @param resource
	 *            The resource ID for a layout file containing a TextView to use
	 *            when instantiating views.
	 * @param objects
	 *            The objects to represent in the ListView.
	 */
	public TextArrayAdapter(Context context, int resource, List<T> objects) {
		// A field id of 0 means the whole inflated layout must be the TextView.
		init(context, resource, 0, objects);
	}

	private View createViewFromResource(int position, View convertView,
			ViewGroup parent, int resource) {
		View view;
		TextView txtView;

		if (convertView == null) {
			// Passing the parent with attach false gives the row the parent's layout params
			// without adding it.
			view = inflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		try {
			// A wrong view type fails as ClassCastException, which is rethrown below as
			// IllegalStateException.
			if (fieldId == 0) {
				// If no custom field is assigned, assume the whole resource is
				// a TextView
				txtView = (TextView) view;
			} else {
				// Otherwise, find the TextView field within the layout
				txtView = (TextView) view.findViewById(fieldId);
			}
		} catch (ClassCastException e) {
			Log.e("ArrayAdapter",
					"You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"ArrayAdapter requires the resource ID to be a TextView",
					e);
		}

		T item = getItem(position);
		// A CharSequence is set as is, so any styling spans survive; other items use toString.
		if (item instanceof CharSequence) {
			txtView.setText((CharSequence) item);
		} else {
			txtView.setText(item.toString());
		}

		return view;
	}

	private void init(Context context, int resource, int textViewResourceId,
			List<T> objects) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The drop-down reuses the main layout; no other path sets a different one.
		this.dropDownResource = resource;
		this.resource = resource;
		this.objects = objects;
		fieldId = textViewResourceId;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent,
				dropDownResource);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Filter getFilter() {
		// Created lazily once, and the same ArrayFilter is returned on every later call.
		if (filter == null) {
			filter = new ArrayFilter(this);
		}
		return filter;
	}

	@Override
	public T getItem(int position) {
		return objects.get(position);
	}

	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list is filtered or changed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent, resource);
	}

	// 更新视图
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		notifyOnChange = true;
	}
}
