/*
 * setOthers scans both public folders recursively, filters files by image extension and sorts them
 * newest first by modification time. It then builds the grid adapter and shows the first count.
 * Taps toggle paths in chosen, up to pictureNum. Each change refreshes the count label and the
 * grid, where chosen cells get a coloured frame. Thumbnails are decoded on first display and
 * cached on each bean. Submit returns chosen, which may be empty.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.album.PicturePickBean;
import com.elrimex.application.AppManager;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lets the user choose up to "pictureNum" of the device's pictures (the DCIM and Pictures folders,
 * newest first) and returns their paths as the String list "choicePicture" with RESULT_OK.
 */
public class PicturePickActivity extends BaseActivity implements View.OnClickListener {

	private ImageView btnBack;
	private TextView btnSubmit;
	private GridView gridView;
	/**
	 * Read in setOthers, defaulting to 1. It is both the limit and the denominator in the count
	 * label.
	 */
	private int pictureNum;
	private final List<PicturePickBean> pictures = new ArrayList<PicturePickBean>();
	/**
	 * Paths of the chosen pictures, in the order they were tapped. It is passed whole in the
	 * result.
	 */
	private final ArrayList<String> chosen = new ArrayList<String>();
	private BaseAdapter adapter;

	@Override
	public void initView() {
		setContentView(R.layout.activity_picture_pick);
		btnBack = findView(R.id.btn_back);
		btnSubmit = findView(R.id.btn_submit);
		gridView = findView(R.id.gridview);
		gridView.setEmptyView(findView(R.id.nothing_text));
	}

	@Override
	public void setListener() {
		btnBack.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = pictures.get(position).getPickPath();
				// A tap on a chosen picture always removes it, even when the limit is reached.
				if (chosen.contains(path)) {
					chosen.remove(path);
				} else if (chosen.size() >= pictureNum) {
					ToastUtils.showToast("最多选择" + pictureNum + "张图片");
				} else {
					chosen.add(path);
				}
				showCount();
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void setOthers() {
		pictureNum = getIntent().getIntExtra("pictureNum", 1);
		List<File> files = new ArrayList<File>();
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
		Collections.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// The arguments are swapped, b before a, so newer files sort first.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		for (File file : files) {
			PicturePickBean bean = new PicturePickBean();
			bean.setPickPath(file.getAbsolutePath());
			pictures.add(bean);
		}
		// Cell side in pixels. It sets the layout size, the padding and the thumbnail target
		// width.
		final int size = Utils.getItemWidth(this, R.dimen.mk_margin_small, R.dimen.mk_margin_small, 4);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return pictures.size();
			}

			@Override
			public Object getItem(int position) {
				return pictures.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The cast holds because this adapter only ever creates ImageViews.
				ImageView image = (ImageView) convertView;
				if (image == null) {
					image = new ImageView(PicturePickActivity.this);
					image.setLayoutParams(new GridView.LayoutParams(size, size));
					image.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// The padding lets the background show as a frame. For example, a 256 px cell
					// gets 16 px on each side in the chosen or plain colour.
					image.setPadding(size / 16, size / 16, size / 16, size / 16);
				}
				PicturePickBean bean = pictures.get(position);
				// Decodes once per picture and keeps the bitmap on the bean, so scrolling back
				// does not decode again.
				if (bean.getBit() == null) {
					bean.setBit(thumbnail(bean.getPickPath(), size));
				}
				image.setImageBitmap(bean.getBit());
				image.setBackgroundResource(chosen.contains(bean.getPickPath())
						? R.color.order_picture_chosen : R.color.order_picture_bg);
				return image;
			}
		};
		gridView.setAdapter(adapter);
		showCount();
	}

	private static void collect(File dir, List<File> into) {
		// A missing or unreadable folder gives null and is skipped.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Lower-cased so that extensions such as ".JPG" match.
			String name = file.getName().toLowerCase();
			if (file.isDirectory()) {
				collect(file, into);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
					|| name.endsWith(".gif") || name.endsWith(".webp")) {
				into.add(file);
			}
		}
	}

	private static android.graphics.Bitmap thumbnail(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubles the sample while the halved width still reaches size. For example, width 4000
		// and size 250 gives 16 and a 250 px wide bitmap. The size > 0 check stops an endless loop
		// when size is 0.
		while (size > 0 && options.outWidth / (options.inSampleSize * 2) >= size) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	private void showCount() {
		// For example "完成(2/3)" with two of three chosen.
		btnSubmit.setText("完成(" + chosen.size() + "/" + pictureNum + ")");
	}

	@Override
	public void addActivity() {
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_submit:
			Intent data = new Intent();
			// Returns the paths even when none are chosen. Back instead finishes without a result.
			data.putStringArrayListExtra("choicePicture", chosen);
			setResult(RESULT_OK, data);
			finish();
			break;
		}
	}
}
