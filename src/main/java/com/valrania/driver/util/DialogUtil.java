/*
 * Builds and shows AlertDialogs and toasts. The id-based methods resolve string resources through
 * Context.getText and pass them to the CharSequence methods, which share createDialogBuilder for
 * the message and optional title. Two-button dialogs are made non-cancelable, while the one-button
 * dialog keeps the builder's default. setDialogShowing uses reflection to write the mShowing field
 * declared on the dialog's superclass.
 */
package com.valrania.driver.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Description:对话框工具类
 * 
 */
public class DialogUtil {
	/**
	 * Description: 显示toast信息
	 */
	public static void showToast(Context context, String message) {
		// Any exception from creating or showing the toast, such as calling it from a thread
		// without a Looper, is swallowed, and no toast appears.
		try {
			Toast.makeText(context, message, Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
		}
	}


	public static void showOneButtonDialog(Context context, CharSequence title,
			CharSequence message, CharSequence buttonNameOne,
			OnClickListener btListener) {

		AlertDialog.Builder builder = createDialogBuilder(context, title,
				message);
		builder.setPositiveButton(buttonNameOne, btListener);
		builder.create().show();
	}

	public static void showOneButtonDialogById(Context context, int title,
			int message, int buttonNameOne, OnClickListener btListener) {

		showOneButtonDialog(context, context.getText(title),
				context.getText(message), context.getText(buttonNameOne),
				btListener);
	}

	public static void showTwoButtonDialog(Context context, CharSequence title,
			CharSequence message, CharSequence buttonNameOne,
			OnClickListener btListenerOne, CharSequence buttonNameTwo,
			OnClickListener btListenerTwo) {
		AlertDialog.Builder builder = createDialogBuilder(context, title,
				message);

		builder.setPositiveButton(buttonNameOne, btListenerOne);
		builder.setNegativeButton(buttonNameTwo, btListenerTwo);
		// The Back key cannot dismiss the dialog, so the user must press one of the two buttons.
		builder.setCancelable(false);
		builder.create().show();
	}

	/**
	 * Description: 此方法必须放UI线程中执行
	 */
	public static void showTwoButtonDialogById(Context context, int title,
			int message, int buttonNameOne, OnClickListener btListenerOne,
			int buttonNameTwo, OnClickListener btListenerTwo) {

		showTwoButtonDialog(context, context.getText(title),
				context.getText(message), context.getText(buttonNameOne),
				btListenerOne, context.getText(buttonNameTwo), btListenerTwo);
	}

	/**
	 * Description: 创建带消息和可选标题的对话框Builder
	 */
	private static AlertDialog.Builder createDialogBuilder(Context context,
			CharSequence title, CharSequence message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		// A null title leaves the dialog with no title.
		if (title != null)
			builder.setTitle(title);
		return builder;
	}

	/**
	 * Description: 不做任何处理
	 */
	public static void showCustomViewDialog(final Context context,
			CharSequence title, View view, CharSequence buttonNameOne,
			OnClickListener btListenerOne, CharSequence buttonNameTwo,
			OnClickListener btListenerTwo) {
	}

	public static void showCustomViewDialogById(Context context, int title,
			View view, int buttonNameOne, OnClickListener btListenerOne,
			int buttonNameTwo, OnClickListener btListenerTwo) {

		showCustomViewDialog(context, context.getText(title), view,
				context.getText(buttonNameOne), btListenerOne,
				context.getText(buttonNameTwo), btListenerTwo);
	}

	public static void setDialogShowing(DialogInterface dialog, boolean dialogShowingStatus) {
		try {

			// The field is looked up only on the direct superclass of the dialog's runtime class.
			// Any failure, such as that class not declaring mShowing, is printed and ignored,
			// leaving the dialog unchanged.
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);

			field.set(dialog, dialogShowingStatus);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
