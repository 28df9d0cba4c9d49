/*
 * Shows a two-button payment choice dialog whose layout, theme and button ids are looked up by
 * name in the hosting Activity's resources at runtime. Callers register one listener per button.
 * onCreate inflates the layout, finds the buttons and wires their clicks, and each click forwards
 * to whichever listener is set at that moment. Both constructors cast the context, so it must be
 * an Activity.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class U8PayDialog extends Dialog {
	
	private Button btn_alipay,btn_wxpay;
	private Activity activity;
	
	public U8PayDialog(Context context) {
		// getStyleId has to be static because it runs inside the super() call, before the activity
		// field is assigned; a null Activity gives theme 0.
		super(context, getStyleId((Activity) context, "u8sdk_login_dialog_theme_full"));
		activity = (Activity) context;
	}

	public U8PayDialog(Context context, int theme) {
		super(context, theme);
		activity = (Activity) context;
	}
	private onWXOnclickListener wxOnclickListener;
	private onAliOnclickListener aliOnclickListener;


	public void setWxOnclickListener(String danji, onWXOnclickListener listener) {
	    this.wxOnclickListener = listener;
	}
	public void setAliOnclickListener(String danji, onAliOnclickListener listener) {
	    this.aliOnclickListener = listener;
	}
	public interface onWXOnclickListener {
	    public void onWXClick();
	}
	public interface onAliOnclickListener {
	    public void onAliClick();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(getLayoutId("u8_layout_pay_choice"));
		setCanceledOnTouchOutside(false);
		
		initView();
	
		
		// initEvent must follow initView, because it attaches listeners to the buttons that
		// initView just looked up.
		initEvent();
	}
	
	
	private static int getStyleId(Activity activity, String styleName) {
		if (activity == null) {
			return 0;
		}
		return activity.getResources().getIdentifier(styleName, "style", activity.getPackageName());
	}
	private int getLayoutId(String layoutName) {
		if (activity == null) {
			return 0;
		}
		return activity.getResources().getIdentifier(layoutName, "layout", activity.getPackageName());
	}

	private int getId(String idName) {
		// Unlike the other lookups this one has no null check, so it relies on the constructor
		// having set activity.
		return activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
	}
	private void initView() {
		btn_alipay = findViewById(getId("btn_ali"));
		btn_wxpay = findViewById(getId("btn_wx"));

		
	}
	
	

	
	private void initEvent() {
		
		//微信支付
		btn_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
                // The field is read at click time, so a listener set after show() still takes
                // effect, and a click with none set does nothing.
                if (wxOnclickListener != null) {
                	wxOnclickListener.onWXClick();
                }
            }
        });
		
		//支付宝支付
		btn_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (aliOnclickListener != null) {
                	aliOnclickListener.onAliClick();
                }
            }
        });
		
	}
}
