/*
 * Lets the user pay part of an order from a stored balance. The screen shows the balance passed in
 * the starting intent, reads an amount, and hands it back to the caller through setResult. The
 * intent extras must hold "balance" and "money" doubles, and they are read again on each check
 * rather than kept in fields.
 */
package com.elrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.utils.ToastUtils;

public class BalanceActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btnCancle;//取消按钮
    private TextView btnSubmit;//提交按钮
    private EditText useMoney;
    private TextView balanceTotalMoney;

    @Override
    public void initView() {
        setContentView(R.layout.balance_popwindow);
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
        // A balance extra of 12.5 shows as "￥12.5", using Java's default double-to-string form.
        balanceTotalMoney.setText("￥" + getIntent().getExtras().getDouble("balance"));
    }

    @Override
    public void addActivity() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // A blank amount closes the screen without calling setResult, so the caller
                // receives the activity's default cancelled result.
                if (useMoney.getText().toString().trim().length() <= 0) {
                    finish();
                } else {
                    try {
                        // The amount is checked against the balance first and the amount due
                        // ("money") second. With balance 50 and money 30, entering 40 passes the
                        // balance check and is refused as an overpayment.
                        if (Double.parseDouble(useMoney.getText().toString().trim()) > getIntent().getExtras().getDouble("balance")) {
                            ToastUtils.showToast("您的余额不足!");
                        } else {
                            if(getIntent().getExtras().getDouble("money")<Double.parseDouble(useMoney.getText().toString().trim())){
                                ToastUtils.showToast("亲,多付了哟!");
                            }else {
                                // Only an amount within both limits reaches here. It goes back to
                                // the caller under the key "money" with RESULT_OK.
                                Intent intent = new Intent();
                                intent.putExtra("money", Double.parseDouble(useMoney.getText().toString().trim()));
                                BalanceActivity.this.setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    } catch (NumberFormatException e) {
                        // An amount that is not a number, such as a lone ".", is refused and the screen
                        // stays open.
                        ToastUtils.showToast("请输入正确的金额!");
                    }
                }
                break;
            case R.id.btn_cancle:
                finish();
                break;
        }
    }
}
