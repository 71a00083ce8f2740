/*
 * Shows a form for an amount to pay out of a balance, checks the amount against two limits passed
 * in the starting intent's extras, and returns the accepted amount to the caller as an activity
 * result. initView must run before setListener and setOthers, because both use the views it finds.
 */
package com.elrimex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.utils.ToastUtils;

public class TicketActivity extends BaseActivity implements OnClickListener {

	private ImageView btnCancle;
	private TextView btnSubmit;
	private EditText useMoney;
	private TextView balanceTotalMoney;

	@Override
	public void initView() {
		setContentView(R.layout.ticket_popwindow);
		btnCancle = findView(R.id.btn_cancle);
		btnSubmit = findView(R.id.btn_submit);
		useMoney = findView(R.id.use_money);
		balanceTotalMoney = findView(R.id.balance_total_money);
	}

	@Override
	public void setListener() {
		btnCancle.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
	}

	@Override
	public void setOthers() {
		// The balance shown comes from the double extra "ticket"; Bundle.getDouble yields 0.0 when
		// that key is absent.
		balanceTotalMoney.setText("￥"+getIntent().getExtras().getDouble("ticket"));
	}

	@Override
	public void addActivity() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancle:
			finish();
			break;
		case R.id.btn_submit:
			// A blank entry closes the screen without calling setResult, so the caller gets
			// RESULT_CANCELED and no amount.
			if (useMoney.getText().toString().trim().length() > 0) {
				try {
					// The amount may exceed neither "ticket" nor "money". With ticket 50 and money
					// 30, entering 40 passes the first test but fails the second, while entering
					// 20 is accepted.
					if (Double.parseDouble(useMoney.getText().toString().trim()) > getIntent()
							.getExtras().getDouble("ticket")) {
						ToastUtils.showToast("您的余额不足!");
					} else if (getIntent().getExtras().getDouble("money") < Double
							.parseDouble(useMoney.getText().toString().trim())) {
						ToastUtils.showToast("亲,多付了哟!");
					} else {
						// An amount equal to a limit passes, and the parsed value goes back under
						// the key "money" with RESULT_OK.
						Intent intent = new Intent();
						intent.putExtra("money", Double.parseDouble(useMoney
								.getText().toString().trim()));
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				} catch (NumberFormatException e) {
					// An amount that is not a number, such as a lone ".", is refused and the screen stays open.
					ToastUtils.showToast("请输入正确的金额!");
				}
			} else {
				finish();
			}
			break;

		default:
			break;
		}

	}

}
