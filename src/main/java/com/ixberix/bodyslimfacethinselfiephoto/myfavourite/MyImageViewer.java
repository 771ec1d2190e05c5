/*
 * Shows the .jpg files in Preferencemanager's default folder as square thumbnails and opens a
 * tapped one's path in DisplayImage. The file array is read once in onCreate and shared by the
 * adapter and the click handler, so photos saved later appear only when the screen is created
 * again. An empty or missing folder shows the empty-state view instead.
 */
package com.ixberix.bodyslimfacethinselfiephoto.myfavourite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.DisplayImage;
import com.ixberix.bodyslimfacethinselfiephoto.ImageData;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.Preferencemanager;

import java.io.File;
import java.io.FilenameFilter;

/**
 * My work: a grid of the photos saved in the app's folder; a tap shows one in DisplayImage.
 */
public class MyImageViewer extends Activity implements AdapterView.OnItemClickListener {
	File[] photos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_work);
		photos = new File(Preferencemanager.getDefaultDirectory()).listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// The suffix check is case-sensitive, so ".JPG" files and all non-JPEG files are
				// left out.
				return name.endsWith(".jpg");
			}
		});
		// listFiles gives null for a missing or unreadable folder; the empty array keeps getCount
		// and the empty-view check working.
		if (photos == null) {
			photos = new File[0];
		}
		findViewById(R.id.my_work_empty).setVisibility(photos.length == 0 ? View.VISIBLE : View.GONE);
		GridView grid = (GridView) findViewById(R.id.my_work_grid);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return photos.length;
			}

			@Override
			public Object getItem(int position) {
				return photos[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each cell is a square a third of the screen width wide.
				int side = getResources().getDisplayMetrics().widthPixels / 3;
				ImageView thumb = convertView != null ? (ImageView) convertView : new ImageView(MyImageViewer.this);
				thumb.setLayoutParams(new GridView.LayoutParams(side, side));
				thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first decode reads only the bounds. The sample size then shrinks the real
				// decode, e.g. a 1440x1440 photo with side 360 gets 4 and decodes to 360x360.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(photos[position].getPath(), options);
				options.inSampleSize = ImageData.calculateInSampleSize(options, side, side);
				options.inJustDecodeBounds = false;
				thumb.setImageBitmap(BitmapFactory.decodeFile(photos[position].getPath(), options));
				return thumb;
			}
		});
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The file path is the only data DisplayImage receives.
		startActivity(new Intent(this, DisplayImage.class).putExtra("path", photos[position].getPath()));
	}
}
