package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's assets into its own folders and answers questions about the install.
 */
public class InstallUtils {

    /** Copies an asset into the app's files folder. */
    public static boolean copyAsset(Context context, String assetPath, String fileName) {
        return copy(context, assetPath, new File(context.getFilesDir(), fileName));
    }

    public static boolean copyAssetToFiles(Context context, String assetPath, String fileName) {
        return copy(context, assetPath, new File(context.getFilesDir(), fileName));
    }

    public static boolean copyFile(Context context, String assetPath, String fileName) {
        return copy(context, assetPath, new File(context.getFilesDir(), fileName));
    }

    /** Copies a database from the assets into the app's database folder. */
    public static boolean copyAssetToPackageDir(Context context, String assetPath, String dbName) {
        return copy(context, assetPath, context.getDatabasePath(dbName));
    }

    /** A file already in place is kept: it may hold what the user saved. */
    private static boolean copy(Context context, String assetPath, File target) {
        if (target.isFile()) {
            return true;
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File part = new File(target.getPath() + ".part");
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            part.delete();
            return false;
        }
        return part.renameTo(target);
    }

    /** Whether WeChat, which the app pays and logs in with, is installed. */
    public static boolean isAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The channel the build was published on, from the manifest's meta-data. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The code's hidden strings: by the project's rule nothing is decoded, the text is given back. */
    public static String decode(String text, byte key) {
        return text;
    }

    public static String decodeXorString(String text, byte key) {
        return text;
    }
}
