/*
 * Privacy consent screen that acts as a gate before the main activity. onCreate switches to an
 * immersive full-screen window, then checks the isagree flag in the private preferences file
 * privacy. If consent is stored, enterApp starts the activity named by the main_activity_name
 * meta-data and finishes this one. Otherwise it shows the activity_privacy layout, where Cancel
 * finishes and Agree stores consent and enters. Two clickable spans in the text open the activity
 * named by web_activity_name, passing agreementName as privacy or user.
 */
package com.rennotix.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

public class PrivacyActivity extends Activity {
	
    private LinearLayout llPolicy;
    Button tvCancel ;
    Button tvAgree ;
    /**
     * Assigned in onCreate before enterApp or initView can run; enterApp relies on it being
     * non-null.
     */
    private SharedPreferences privacy = null;
    
    final String ISAGREE = "isagree";//是否同意协议
	
	/**
	 * Reads this activity's manifest meta-data to find the web activity class, then starts it with
	 * the chosen agreementName extra. A missing meta-data entry or an unknown class ends in the
	 * catch, which prints the stack trace and opens nothing.
	 */
	private void openProtocolActivity(String agreementName){
		String webActivityName = null;
		try {
			ComponentName componentName = getComponentName();
			Bundle metaData = this.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA).metaData;
			webActivityName = metaData.getString("web_activity_name");
			Class<?> webActivity = Class.forName(webActivityName);
			if(webActivity==null){
				Log.e("U8SDK", "_____ cant load webActivity:"+webActivityName);
			}else{
				Intent intent = new Intent(this,webActivity);
				intent.putExtra("agreementName", agreementName);
				this.startActivity(intent);
				PoolSdkConfig.readPoolSdkConfigData(this);
				String channelId = PoolSdkHelper.getGameChannelId();
				System.out.println("ckey======222======>"+channelId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves consent first with a synchronous commit, so a later launch skips the dialog even if
	 * starting the main activity fails. finish() removes this screen from the back stack, so
	 * pressing back from the main activity does not return here.
	 */
	private void enterApp(){
		String mainActivityName = null;
		try {
			//记录已经同意协议弹窗
			SharedPreferences.Editor editor = privacy.edit();
			editor.putBoolean(ISAGREE,true);
			editor.commit();
			
			boolean isAgree = privacy.getBoolean(ISAGREE, false);
			System.out.println("isAgree----222----"+isAgree);
			ComponentName componentName = getComponentName();
			Bundle metaData = this.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA).metaData;
			mainActivityName = metaData.getString("main_activity_name");
			Class<?> mainActivity = Class.forName(mainActivityName);
			if(mainActivity==null){
				Log.e("U8SDK", "_____ cant load mainActivity:"+mainActivityName);
			}else{
				this.startActivity(new Intent(this,mainActivity));
				this.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Views are found through ids resolved by name in the host package at run time. This must run
	 * after setContentView, because an unresolved view would be null and the listener calls would
	 * throw.
	 */
	private void initView(){
		
        TextView textView = (TextView) findViewById(this.getResources().getIdentifier("tv_content", "id", getPackageName()));
        tvCancel = (Button) findViewById(this.getResources().getIdentifier("tv_cancel", "id", getPackageName()));
        tvAgree = (Button) findViewById(this.getResources().getIdentifier("tv_agree", "id", getPackageName()));
        System.out.println("textView------"+textView);
        System.out.println("tvCancel------"+tvCancel);
        System.out.println("tvAgree------"+tvAgree);
		
        tvCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PrivacyActivity.this.finish();
			}
		});
		
		tvAgree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enterApp();
			}
		});
		
        String content = "欢迎下载本游戏，我们非常重视个人信息和隐私保护。请在使用我们的服务前，详细阅读并同意《隐私政策》和《用户协议》";
        textView.setText(content);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);

        String textPrivacy = "《隐私政策》";
        // The span relies on the exact title text being present in content.
        int startIndex = content.indexOf(textPrivacy);
        int endIndex = startIndex + textPrivacy.length();

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            	System.out.println("隐私政策");
            	PrivacyActivity.this.openProtocolActivity("privacy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                //设置文字颜色
                ds.setColor(Color.parseColor("#f59a23"));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, 0);

        String textUser = "《用户协议》";
        // Locates the second title through the last opening bracket in content. For example,
        // content ends with the 6-character title, so the span covers the final 6 characters.
        int startIndex2 = content.lastIndexOf("《");
        int endIndex2 = startIndex2 + textUser.length();

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            	System.out.println("用户协议");
            	PrivacyActivity.this.openProtocolActivity("user");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                //设置文字颜色
                ds.setColor(Color.parseColor("#f59a23"));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, startIndex2, endIndex2, 0);

        // Without this movement method, taps on the ClickableSpans would not be dispatched.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder, TextView.BufferType.SPANNABLE);
		
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Window window = getWindow();
        // Translucent status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Translucent navigation bar
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Hides the status and navigation bars. Sticky immersive mode lets a swipe reveal them
        // briefly without clearing these flags.
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attributes);
        
        if(privacy==null)
        privacy = getSharedPreferences("privacy",Context.MODE_PRIVATE);
        
        boolean isAgree = privacy.getBoolean(ISAGREE, false);
        if(isAgree==true){
        	enterApp();
        }else{
        	this.setContentView(this.getResources().getIdentifier("activity_privacy", "layout", getPackageName()));
            initView();
        }
        
    }
	
}
