/*
 * Turns a list of promoted-app entries, each a map of string keys, into grid cells and handles
 * taps on them. getView shows the entry's "appname" and starts a load of imageBaseUrl plus the
 * entry's "name" into the icon. onItemClick starts a VIEW intent on the entry's "url". The list is
 * kept by reference, so a caller that later changes it changes what the grid shows.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.homeworkout.BodyShape.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.List;

/**
 * A grid of promoted apps: the icon from imageBaseUrl + "name", "appname" under it; a tap opens
 * the entry's "url".
 */
public class PromoGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private final Context context;
	/**
	 * Each entry is read through its "appname", "name" and "url" keys; an entry without one of
	 * them yields null for that part.
	 */
	private final List<HashMap<String, String>> apps;
	private final String imageBaseUrl;
	private final DisplayImageOptions imageOptions;

	public PromoGridAdapter(Context context, List<HashMap<String, String>> apps, String imageBaseUrl, DisplayImageOptions imageOptions) {
		this.context = context;
		this.apps = apps;
		this.imageBaseUrl = imageBaseUrl;
		this.imageOptions = imageOptions;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays tied to an entry only while the list
		// order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the cell the grid offers when there is one. Both the name and the image are set
		// again on every call, so a recycled cell never keeps an earlier entry's content.
		View item = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.gridview_item_ads, parent, false);
		((TextView) item.findViewById(R.id.appname_gridview_ads)).setText(apps.get(position).get("appname"));
		ImageLoader.getInstance().displayImage(imageBaseUrl + apps.get(position).get("name"),
				(ImageView) item.findViewById(R.id.android_gridview_image_ads), imageOptions, new SimpleImageLoadingListener());
		return item;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each tap hands the url to whatever app handles VIEW for it, such as a store page or a
		// browser.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).get("url"))));
	}
}
