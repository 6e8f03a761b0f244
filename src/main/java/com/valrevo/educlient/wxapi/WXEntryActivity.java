/*
 * Receives requests from WeChat through the Umeng WXCallbackActivity base class. For a
 * show-message request, it reads the extInfo string of the attached app-extend object as a URI. It
 * copies the type, courseId and grouponId query parameters into extras, opens
 * HomeCourseDetailActivity and closes itself. Other request types are only logged.
 */
package com.valrevo.educlient.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivity;
import com.valrevo.educlient.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onReq(BaseReq baseReq) {

		LogUtil.isE("come="+baseReq.getType());
		ShowMessageFromWX.Req showReq;
		switch (baseReq.getType()) {
			case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
				showReq = (ShowMessageFromWX.Req) baseReq;
				// The cast requires the shared message's media object to be a WXAppExtendObject.
				WXAppExtendObject obj = (WXAppExtendObject) showReq.message.mediaObject;
				String message = obj.extInfo;
				LogUtil.isE("message="+message);
				Uri uri = Uri.parse(message);
				String type = uri.getQueryParameter("type");
				// A missing query parameter gives null, which is passed on as a null extra.
				String courseId = uri.getQueryParameter("courseId");
				String grouponId = uri.getQueryParameter("grouponId");
				Intent intent = new Intent(WXEntryActivity.this, HomeCourseDetailActivity.class);
				intent.putExtra("courseId", courseId);
				intent.putExtra("type", type);
				// The grouponId value is passed under the key "groupId".
				intent.putExtra("groupId", grouponId);
				startActivity(intent);
				// Finishing removes this entry screen, so Back from the course page does not
				// return to it.
				finish();
				break;
			default:
				break;
		}
	}
}
