/*
 * Checks a server-hosted JSON file for a version code newer than the installed package, asks the
 * user, then downloads and installs the APK. checkUpdate runs isUpdate on a background thread,
 * which fills the version fields through getServerVersion, and a HAS_NEW_VERSION message makes
 * mHandler show the notice dialog. Accepting opens the progress dialog and starts downloadApk on
 * another thread. That thread writes the file to external storage and calls installApk unless
 * cancelUpdate was set. installApk launches the system installer only when the file's package name
 * and signature set match the running app's.
 */
package com.jk724.health.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class UpdateManager {

	/* 检查版本接口*/
	private final String APP_VERSION = "appversion.json";
	private final String apkName = "com.jk724.health.apk";
	/*上下文*/
	private Context mContext;
	
	private String newVersionName = "";
	private String apkUrl;
	private int progress;
	/**
	 * Stays -1 until a fetch succeeds; getServerVersion resets it to -1 on any failure, so
	 * isUpdate finds no newer version.
	 */
	private int newVersionCode = -1;
	private String updateLog = "";
	/**
	 * Value 1 (UPDATE_FORCE) removes the decline and cancel buttons and makes the dialogs
	 * non-cancelable; any other value allows declining.
	 */
	private int status;

	/**
	 * Set by the progress dialog's cancel button and read by the download thread, which stops
	 * writing and skips installation.
	 */
	private boolean cancelUpdate = false;

	private static final int HAS_NEW_VERSION = 0;
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	/**
	 * Compared against status, not msg.what, so sharing the value 1 with DOWNLOAD causes no clash.
	 */
	private static final int UPDATE_FORCE = 1;
	
	/*下载保存路径*/
	private String mSavePath;
	private static final String TAG = "UpdateManager";

	/**
	 * Created in showDownloadDialog; the download thread and DOWNLOAD messages call it after that
	 * point.
	 */
	ProgressDialog mProgressDialog = null;

	/**
	 * 构造方法
	 */
	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 处理发现新版本、下载进度和下载完成的消息
	 */
	private Handler mHandler = new Handler() {
		// Runs on the thread that created this manager, so the dialogs are built there rather than
		// on the worker threads.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HAS_NEW_VERSION:
				showNoticeDialog();
				break;
			case DOWNLOAD:
				mProgressDialog.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				installApk();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 对外的start方法
	 */
	public void checkUpdate() {
		// The network check runs off the calling thread, and only a positive result is posted
		// back.
		new Thread() {
			public void run() {
				if (isUpdate()) {
					mHandler.sendEmptyMessage(HAS_NEW_VERSION);
				}
			};
		}.start();
	}

	/**
	 * 是否需要更新
	 */
	private boolean isUpdate() {
		boolean isUpdate = false;
		// Example: installed code 5 and server versionCode "6" give 6 > 5, so an update; a failed
		// fetch leaves -1, and -1 > 5 is false.
		if (getServerVersion()) {
			int versionCode = getVersionCode(mContext);
			// 版本判断
			if (newVersionCode > versionCode) {
				isUpdate = true;
			}
		}
		return isUpdate;
	}

	/**
	 * 从服务器获取版本信息
	 */
	public boolean getServerVersion() {
		try {
			// The body must carry versionCode (parseable as an int), versionName, apkUrl, status
			// and updateLog.
			String url = "http://api.shop.example/upload/"+APP_VERSION;
			URL u = new URL(url);
			InputStream in = u.openStream();
			BufferedReader bReader = null;
			InputStreamReader iReader = null;
			iReader = new InputStreamReader(in);
			bReader = new BufferedReader(iReader);
			String tempString = "";
			StringBuilder builder = new StringBuilder();
			// 一次读取一行。
			try {
				// Lines are joined without separators, which JSON parsing tolerates.
				while ((tempString = bReader.readLine()) != null) {
					builder.append(tempString);
				}
			} finally {
				bReader.close();
			}
			Log.i(UpdateManager.TAG, builder.toString());

			/**
			 * 解析json
			 */
			JSONObject jsonObj = new JSONObject(builder.toString());
			// A missing key or non-numeric versionCode throws into the catch below; fields
			// assigned before the throw keep their new values.
			newVersionCode = Integer.parseInt(jsonObj.getString("versionCode"));
			newVersionName = jsonObj.getString("versionName");
			apkUrl = jsonObj.getString("apkUrl");
			status = jsonObj.getInt("status");
			updateLog = jsonObj.getString("updateLog");

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a partial parse, turns the check into "no update".
			newVersionCode = -1;
		}
		//返回结果
		return true;
	}

	/**
	 * 获取当前客户端版本号
	 * 
	 * @param context
	 *            上下文
	 */
	public int getVersionCode(Context context) {
		// -1 is returned if the package lookup fails.
		int version = -1;
		try {
			String packName = context.getPackageName();
			PackageInfo packInfo = context.getPackageManager().getPackageInfo(packName, 0);
			version = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("版本号获取异常", e.getMessage());
		}
		return version;
	}

	/**
	 * 获取当前客户端版本名称
	 */
	public String getVersionName(Context context) {
		String name = "";
		try {
			String packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			name = info.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			Log.e("版本名称获取异常", e.getMessage());
		}
		return name;
	}

	/**
	 * 显示提示升级的对话框
	 */
	private void showNoticeDialog() {
		String verName = getVersionName(mContext);
		StringBuffer sb = new StringBuffer();
		sb.append("当前版本：");
		sb.append(verName);
		sb.append("\n最新版本：");
		sb.append(newVersionName);
		sb.append("\n更新日志:");
		sb.append(updateLog);

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);// 将此界面作为dialog的父类
		builder.setTitle("软件更新");
		builder.setMessage(sb.toString());

		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		// Non-cancelable by default; only the non-forced branch below turns cancelling back on.
		builder.setCancelable(false);
		if (status != UPDATE_FORCE) {
			builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setCancelable(true);
		}
		Dialog noticeDialog = builder.create();
		// Forced updates also ignore taps outside the dialog.
		if (status == UPDATE_FORCE) {
			noticeDialog.setCanceledOnTouchOutside(false);
		}
		noticeDialog.show();
	}

	/**
	 * 显示下载更新的进度对话框
	 */
	private void showDownloadDialog() {
		// 构造软件下载对话框
		try {
			// A new dialog for each download; the cancel button and the download thread both use
			// this instance.
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// 可否让进度条外没有点击
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setTitle("正在下载");
			mProgressDialog.setMessage("请稍后...");
			// 根据是否强制更新设置对话框的内容
			if (status != UPDATE_FORCE) {
				// Forced updates get no cancel button, so the download can only finish or fail.
				mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								mProgressDialog.dismiss();
								// Only stops the loop after its current read returns; the thread
								// then skips installApk.
								cancelUpdate = true;
							}
						});
			}
			mProgressDialog.show();
			// 下载文件
			downloadApk(apkUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开启新线程下载
	 * 
	 * @param urlString
	 *            url地址
	 */
	private void downloadApk(final String urlString) {
		new Thread() {
			@Override
			public void run() {
				try {
					// Without mounted external storage nothing is downloaded, and the finally
					// block still closes the dialog.
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						// 存储下载文件的目录
						String sdpath = Environment.getExternalStorageDirectory() + "/";
						
						
						// The file goes to <external storage>/Download/com.jk724.health.apk, and
						// installApk rebuilds the same path from mSavePath.
						mSavePath = sdpath + "Download";
						URL url = new URL(urlString);
						// 创建连接
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						conn.connect();
						// 获取文件大小
						int length = conn.getContentLength();
						// 创建输入流
						InputStream is = conn.getInputStream();

						File file = new File(mSavePath);
						// 判断文件目录是否存在
						if (!file.exists()) {
							// mkdir creates only the last directory level.
							file.mkdir();
						}
						File apkFile = new File(mSavePath, apkName);
						// An existing file with the same name is overwritten.
						FileOutputStream fos = new FileOutputStream(apkFile);
						int count = 0;
						// 缓存
						byte buf[] = new byte[1024];
						// 写入到文件中
						try {
							do {
								int numread = is.read(buf);
								count += numread;
								// Example: 512000 of 1024000 bytes gives 0.5 * 100 = 50 percent.
								progress = (int) (((float) count / length) * 100);
								// 更新进度
								mProgressDialog.setProgress(progress);
								// read returns -1 at end of stream, which ends the loop before
								// that value reaches write.
								if (numread <= 0) {
									// 下载完成
									break;
								}

								fos.write(buf, 0, numread);
							} while (!cancelUpdate);
							// 强强制刷新
							fos.flush();
						} finally {
							// Both streams are closed even if a read or write throws.
							fos.close();
							is.close();
						}

						// 下载完自动安装，取消下载时不安装不完整的文件
						if (!cancelUpdate) {
							installApk();
						}
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Runs on every exit path, so the progress dialog goes away after success,
					// cancel or error.
					mProgressDialog.cancel();
				}

			}
		}.start();
	}

	/**
	 * 安装APK文件
	 */
	private void installApk() {
		// Same directory and name that downloadApk wrote to.
		File apkfile = new File(mSavePath, apkName);
		if (!apkfile.exists()) {
			return;
		}
		// A file with a different package name or signer is deleted rather than offered for
		// installation.
		if (!isSignedLikeInstalledApp(apkfile)) {
			Log.e(TAG, "apk package or signature does not match installed app");
			apkfile.delete();
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		// NEW_TASK is required when mContext is not an Activity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		mContext.startActivity(i);
	}

	/**
	 * 下载的APK与当前应用包名和签名一致
	 */
	private boolean isSignedLikeInstalledApp(File apkFile) {
		PackageManager pm = mContext.getPackageManager();
		String packName = mContext.getPackageName();
		// Reads the package name and signing certificates straight from the archive, without
		// installing it.
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
				|| !packName.equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(packName, PackageManager.GET_SIGNATURES);
			if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
				return false;
			}
			// Sets compare signatures regardless of order; the archive must hold exactly the
			// installed app's signers, so a subset or superset fails.
			return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			// A failed lookup of the app's own package counts as a mismatch.
			return false;
		}
	}

	/** 重新开启 */
	private void invokeAPK() {
		Intent i = new Intent();
		ComponentName componentName = new ComponentName("com.jk724.health", "com.jk724.health.activity.MainActivity");
		i.setComponent(componentName);
		mContext.startActivity(i);
	}

	// 开启另一个activity
	public void InvokeAPK() {
		ResolveInfo mainInfo;
		PackageManager pm = mContext.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Lists every launcher activity on the device, not just this app's.
		List<ResolveInfo> resolveInfos = pm.queryIntentActivities(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
		// Sorted by display label, so the activity started below is the first launcher entry by
		// label.
		Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(pm));
		Iterator localIterator = resolveInfos.iterator();
		while (localIterator.hasNext()) {
			mainInfo = (ResolveInfo) localIterator.next();
			String activityName = mainInfo.activityInfo.name;
			String pkgName = mainInfo.activityInfo.packageName;
			String strLaucherName = (String) mainInfo.loadLabel(pm); // 名称
			mainInfo.loadIcon(pm);
			Intent intent = new Intent();
			ComponentName componentName = new ComponentName(pkgName, activityName);
			intent.setComponent(componentName);
			mContext.startActivity(intent);
			// Only one activity is started, because the loop exits after the first entry; nothing
			// happens if the list is empty.
			break;
		}
	}
}
