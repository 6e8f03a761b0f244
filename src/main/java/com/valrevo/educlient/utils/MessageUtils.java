/*
 * Shows toasts through one shared Toast and turns JSON error responses into dialogs, toasts or a
 * forced logout. Each handler parses the text as JSON. A body whose raw text contains "status" is
 * handled by its status number; any other body is handled by its "code" field, where 501 or 502
 * clears the stored token, opens LoginActivity and broadcasts the app's logout action. The
 * handlers differ in cleanup and display: handleContextError also prunes the cached user list and
 * closes the chat socket, handleActivityError finishes the activity after its dialog, and
 * handleSimpleError uses only toasts.
 */
package com.valrevo.educlient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.login.LoginActivity;
import com.valrevo.educlient.bean.mine.UserData;
import com.valrevo.educlient.dialog.CommonFailDialog;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.nettysocket.NettyClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtils {

    /**
     * 定义一个Toast全局变量
     */
    private static Toast toast;

    /**
     * 快捷显示Toast
     *
     * @param context 当前的上下文环境
     * @param message 显示的消息内容
     */
    public static void showToast(Context context, String message) {
        displayToast(context, message);
    }

    /**
     * 复用同一个Toast显示新内容
     *
     * @param message 显示的消息内容
     */
    public static void displayToast(Context context, String message) {
        // Only the Toast object is reused; each call inflates a fresh custom view and resets the
        // duration and gravity before showing.
        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because the Toast hosts the view itself.
        LinearLayout mLayout = (LinearLayout) inflater.inflate(R.layout.toast_view, null);
        TextView tvMsg = mLayout.findViewById(R.id.tv_message);
        tvMsg.setText(message);
        toast.setView(mLayout);
        toast.show();
    }


    /**
     * 解析错误返回数据-上下文
     *
     * @param context      上下文
     * @param errorMessage 错误返回数据
     */
    public static void handleContextError(Context context, String errorMessage) {
        try {
            JSONObject jsonError = new JSONObject(errorMessage);
            // The check runs on the raw text, so "status" appearing anywhere, even inside a
            // message, sends the body down this branch.
            if (errorMessage.contains("status")) {
                Object errorObject = jsonError.get("status");

                // The value is cast to Integer, so this branch expects a numeric status. Status
                // 500, status 404 and any other value each open a CommonFailDialog.
                if ((Integer) errorObject == 500) {
                    new CommonFailDialog(context, R.style.NewDialog, "", false, "").show();
                } else if ((Integer) errorObject == 404) {
                    new CommonFailDialog(context, R.style.NewDialog, "", false, "").show();
                } else {
                    new CommonFailDialog(context, R.style.NewDialog, "", false, "").show();
                }
            } else {
                // Codes 501 and 502 are treated as an invalid session: the token is cleared and
                // the user is sent back to login.
                if (jsonError.getInt("code") == 502 || jsonError.getInt("code") == 501) {
                    showToast(context, jsonError.getString("msg"));
                    SpUtils.saveString(context, "token", null);

                    // The saved interaction number identifies the current account, and its entry
                    // is dropped from the cached user list. If no list is stored, getUserList
                    // returns null and that null is written back.
                    long mUserId = SpUtils.getLong2(context, "userInteraction", 0);
                    ArrayList<UserData> userList = new ArrayList<>();
                    userList = SpUtils.getUserList(context, "user");
                    if (null != userList && userList.size() > 0) {
                        for (int i = 0; i < userList.size(); i++) {
                            if (mUserId == userList.get(i).getInteractionNumber()) {
                                userList.remove(i);
                            }
                        }
                    }
                    SpUtils.saveUserList(context, userList, "user");
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);

                    Intent logoutIntent = new Intent();
                    // Screens registered for this action can close themselves when the user is
                    // logged out.
                    logoutIntent.setAction("com.valrevo.educlient.activity");
                    context.sendBroadcast(logoutIntent);
                    NettyClient nettyClient= NettyClient.getInstance();
                    if (nettyClient.isConnected()){
                        // This flag is set before disconnecting so the app records that the chat
                        // connection must be set up again on the next connect.
                        SpUtils.saveInt(MyApplication.mContext, "firstChatConnect", 1);
                        nettyClient.disconnect();
                    }
                } else {
                    // Any other code shows the server's msg text in the dialog.
                    new CommonFailDialog(context, R.style.NewDialog, jsonError.getString("msg"), false, "").show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析错误返回数据-Activity
     *
     * @param activity     上下文
     * @param errorMessage 错误返回数据
     */
    public static void handleActivityError(final Activity activity, String errorMessage) {
        try {
            JSONObject jsonError = new JSONObject(errorMessage);
            if (errorMessage.contains("status")) {
                Object errorObject = jsonError.get("status");

                // Unlike handleContextError, only status 500 opens a dialog here; any other status
                // value is ignored.
                if ((Integer) errorObject == 500) {
                    new CommonFailDialog(activity, R.style.NewDialog, "", false, "").show();
                }

            } else {
                if (jsonError.getInt("code") == 502 || jsonError.getInt("code") == 501) {
                    showToast(activity, jsonError.getString("msg"));
                    SpUtils.saveString(activity, "token", null);

                    long mUserId = SpUtils.getLong2(activity, "userInteraction", 0);
                    ArrayList<UserData> userList = new ArrayList<>();
                    userList = SpUtils.getUserList(activity, "user");
                    if (null != userList && userList.size() > 0) {
                        for (int i = 0; i < userList.size(); i++) {
                            if (mUserId == userList.get(i).getInteractionNumber()) {
                                userList.remove(i);
                            }
                        }
                    }
                    SpUtils.saveUserList(activity, userList, "user");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);

                    Intent logoutIntent = new Intent();
                    logoutIntent.setAction("com.valrevo.educlient.activity");
                    activity.sendBroadcast(logoutIntent);
                } else {
                    CommonFailDialog dialog = new CommonFailDialog(activity, R.style.NewDialog, jsonError.getString("msg"), false, "");
                    // Closing the dialog finishes the activity, whatever result the listener
                    // receives.
                    dialog.setListener(new CommonFailDialog.ResultListener() {
                        @Override
                        public void onResult(boolean result) {
                            activity.finish();
                        }
                    });
                    dialog.show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析错误返回数据-上下文（同 handleContextError）
     *
     * @param context      上下文
     * @param errorMessage 错误返回数据
     */
    public static void showErrorMessage(Context context, String errorMessage) {
        handleContextError(context, errorMessage);
    }


    /**
     * 简单展示Toast消息-上下文
     *
     * @param context      上下文
     * @param errorMessage 错误返回数据
     */
    public static void handleSimpleError(Context context, String errorMessage) {
        try {
            JSONObject jsonError = new JSONObject(errorMessage);
            if (errorMessage.contains("status")) {
                Object errorObject = jsonError.get("status");
                // Status 500 shows a toast; any other status value shows nothing.
                if ((Integer) errorObject == 500) {
                    showToast(context, "");
                }
            } else {
                // This logout path leaves the cached user list and the chat connection as they
                // are, unlike handleContextError.
                if (jsonError.getInt("code") == 502 || jsonError.getInt("code") == 501) {
                    showToast(context, jsonError.getString("msg"));
                    SpUtils.saveString(context, "token", null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);

                    Intent logoutIntent = new Intent();
                    logoutIntent.setAction("com.valrevo.educlient.activity");
                    context.sendBroadcast(logoutIntent);
                } else {
                    // Any other code shows the server's msg text as a toast.
                    showToast(context, jsonError.getString("msg"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
