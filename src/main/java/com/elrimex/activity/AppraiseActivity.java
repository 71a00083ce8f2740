/*
 * Lets the user write a comment on the goods item whose id arrives as the "goodId" extra, attach
 * up to five pictures, and post them together. The pictures live in listPicture, which ends in a
 * null "add" slot while there is room for more. Tapping a grid cell opens PicturePickActivity with
 * a count of how many pictures may still be picked. The result comes back through onActivityResult
 * into initPictureShow, which merges the new paths and rebuilds the grid adapter. Submit uploads
 * the text and each picture file, and onDestroy cancels requests sent under this class's name tag.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.adapter.MkPictureShowAdapter;
import com.elrimex.application.AppManager;
import com.elrimex.constant.Constants;
import com.elrimex.parser.CommParser;
import com.elrimex.utils.StringUtils;
import com.elrimex.utils.ToastUtils;
import com.elrimex.utils.Utils;
import com.elrimex.view.UnSlideGridView;

import java.io.File;
import java.util.ArrayList;

import org.loader.andnet.net.Net;
import org.loader.andnet.net.RequestParams;
import org.loader.andnet.net.Result;

public class AppraiseActivity extends BaseActivity implements View.OnClickListener{
	
	private UnSlideGridView gvPicture;
	private ImageView btn_back;
	private EditText edt_msg;
	private TextView btnSubmit;

	// 图片输入
	private int clickPosition;
	private int countPicture;
	private MkPictureShowAdapter mkPictureShowAdapter;
	/**
	 * pictureCode is the request code that onActivityResult matches before it reads the picked
	 * paths.
	 */
	private int pictureCode = 241;
	/**
	 * listPicture holds the picture paths in grid order, with at most countPicture entries. While
	 * it has room, its last entry is null and acts as the add cell.
	 */
	private volatile ArrayList<String> listPicture;
	
	private String goodId = "";

	@Override
	public void initView() {
		setContentView(R.layout.activity_apprise);
		gvPicture = findView(R.id.gvPicture);
		btn_back = findView(R.id.btn_back);
		edt_msg = findView(R.id.edt_msg);
		btnSubmit = findView(R.id.btn_submit);
		initInstance();
	}
	

	@Override
	public void setListener() {
		btnSubmit.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}
	

	@Override
	public void setOthers() {
		goodId = getIntent().getExtras().getString("goodId");
	}
	
	private void initInstance() {
		countPicture = 5;
		listPicture = new ArrayList<String>();
		// The list starts as a single null entry, so the grid first shows only the add cell.
		listPicture.add(null);
		mkPictureShowAdapter = new MkPictureShowAdapter(this, listPicture,
				new MkPictureShowAdapter.AdapterItemCallBack() {

					@Override
					public void ItemReplyClick(Object position) {
						initItemPosition(Integer.valueOf(String.valueOf(position)));
					}
				}, this);
		gvPicture.setAdapter(mkPictureShowAdapter);

	}

	/**
	 * nowCount is the number of pictures that may still be picked. With a trailing null the null
	 * is not counted; for example, [a, b, null] gives 5 - 3 + 1 = 3. Without a trailing null the
	 * list is full at 5, nowCount is 0, and the picker is asked for one picture, which will
	 * replace the tapped one.
	 */
	private void initItemPosition(int position) {
		clickPosition = position;
		int nowCount;
		if (listPicture.get(listPicture.size() - 1) == null) {
			nowCount = countPicture - listPicture.size() + 1;
		} else {
			nowCount = countPicture - listPicture.size();
		}

		if (nowCount == 0) {
			Intent intent = new Intent();
			intent.setClass(this, PicturePickActivity.class);
			intent.putExtra("pictureNum", 1);
			startActivityForResult(intent, pictureCode);
		} else {
			Intent intent = new Intent();
			intent.setClass(this, PicturePickActivity.class);
			intent.putExtra("pictureNum", nowCount);
			startActivityForResult(intent, pictureCode);
		}
	}

	/**
	 * 初始化图片数据和刷新GridView
	 * @param data
	 */
	private void initPictureShow(Intent data) {
		String path;
		ArrayList<String> listResult = new ArrayList<String>();
		ArrayList<String> listPath = data
				.getStringArrayListExtra("choicePicture");

		// Null or empty paths returned by the picker are dropped before merging.
		for (int i = 0; i < listPath.size(); i++) {
			path = listPath.get(i);
			if (!StringUtils.isEmpty(path)) {
				listResult.add(path);
			}
		}

		// New paths are inserted at the tapped index, and then the last entry, which is the old
		// null add cell, is removed. For example, with [a, null], tapping index 1 and picking b
		// and c gives [a, b, c, null] and then [a, b, c].
		if (listPicture.get(listPicture.size() - 1) == null) {
			if (listResult.size() > 0) {
				listPicture.addAll(clickPosition, listResult);
				listPicture.remove(listPicture.size() - 1);
			}
		}

		// The add cell is added back only while fewer than five pictures are held, so [a, b, c]
		// becomes [a, b, c, null], while a list that has reached five gets no add cell.
		if (listPicture.get(listPicture.size() - 1) != null
				&& listPicture.size() < countPicture) {
			listPicture.add(null);
		}

		// When the list is full, the tapped cell takes the first picked path. This is how the one
		// picture picked with nowCount 0 replaces an existing one.
		if (listPicture.size() == countPicture) {
			listPicture.set(clickPosition, listResult.get(0));
		}

		// A new adapter is built on each result instead of notifying the old one, and its callback
		// routes taps back to initItemPosition just as in initInstance.
		mkPictureShowAdapter = new MkPictureShowAdapter(this, listPicture,
				new MkPictureShowAdapter.AdapterItemCallBack() {

					@Override
					public void ItemReplyClick(Object position) {
						initItemPosition(Integer.valueOf(String.valueOf(position)));
					}
				}, this);
		gvPicture.setAdapter(mkPictureShowAdapter);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are handled only when the result is RESULT_OK, the request code matches and data
		// is not null. Any exception thrown while merging is printed and the grid stays as it was.
		if (resultCode == RESULT_OK) {
			if (requestCode == pictureCode && data != null) {
				try {
					initPictureShow(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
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
			showLoading();
			RequestParams requestParams = new RequestParams();
			requestParams.add("uid", Utils.getUserInfo(this).getSession().getUid());
			requestParams.add("sid", Utils.getUserInfo(this).getSession().getSid());
			requestParams.add("id", goodId);
			requestParams.add("content", edt_msg.getText().toString().trim());
			requestParams.add("type", "0");
			// Each real picture is sent as a file under "img" followed by its index in the list,
			// such as img0 to img4, and the null add cell is skipped. The "type" field is always
			// "0" here.
			for(int i=0;i<listPicture.size();i++){
				if(listPicture.get(i)!=null){
					requestParams.add("img"+i, new File(listPicture.get(i)));
				}
			}
			
			Net.post(Constants.ADDCOMMENT, requestParams, new CommParser<String>("data"){}, new Net.Callback<String>() {
				@Override
				public void callback(Result<String> result) {
					dimissLoading();
					if(result.getStatus() != 1){
						ToastUtils.showToast(result.getMsg());
					}else{
						ToastUtils.showToast("评论成功!");
						finish();
					}
				}
			}, getClass().getName());
			break;		
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The tag matches the last argument given to Net.post in onClick, so the comment upload is
		// the request cancelled when the activity is destroyed.
		Net.cancel(getClass().getName());
	}
}
