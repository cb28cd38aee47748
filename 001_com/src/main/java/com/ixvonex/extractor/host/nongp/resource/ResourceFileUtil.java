/*
 * Static file helpers for hotfix resources. One copies an asset into a target file, reporting
 * start, success and failure through HotFixBuriedPoint. The others classify names starting with
 * "hf_" as hotfix resources and read a jar version from them. copyAssetToFiles is synchronized on
 * the class, so concurrent copies run one at a time.
 */
package com.ixvonex.extractor.host.nongp.resource;

import android.content.Context;
import android.text.TextUtils;

import com.ixvonex.extractor.host.nongp.jar.HotFixJarHelper;
import com.ixvonex.extractor.host.nongp.utils.HotFixBuriedPoint;

import timber.log.Timber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * about file utils
 */
public class ResourceFileUtil {

  public static boolean isFileExists(String path) {
    File file = new File(path);
    return file.exists();
  }


  /**
   * Returns true only when the whole asset stream was written. Empty names return false before any
   * analytics event is sent.
   */
  public static synchronized boolean copyAssetToFiles(Context context, String assetFileName, String targetPath) {
    if (TextUtils.isEmpty(assetFileName) || TextUtils.isEmpty(targetPath)) {
      return false;
    }
    File file = new File(targetPath);
    HotFixBuriedPoint.copyFile(file.getName());
    if (file.exists() && file.isFile()) {
      Timber.d("data: %s exist", targetPath);
      file.delete();
    } else {
      file.mkdirs();
    }

    InputStream is = null;
    try {
      is = context.getAssets().open(assetFileName);
      boolean ret = copyToFile(is, file);
      if (ret) {
        HotFixBuriedPoint.copyFileSucc(file.getName());
      } else {
        Timber.d("copyAssetToFiles: %s -> %s", assetFileName, file);
      }
      return ret;
    } catch (IOException e) {
      e.printStackTrace();
      HotFixBuriedPoint.copyFileFail(file.getName(), HotFixBuriedPoint.getExceptionInfo(e));
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return false;
  }

  /**
   * Copies in 1 KB chunks until read returns -1 and closes only the output stream; the caller owns
   * the input stream. Returns false, with a failure event, if the file cannot be opened or
   * written.
   */
  private static boolean copyToFile(InputStream is, File file) {
    FileOutputStream fos = null;
    try {
      if (file.exists()) {
        file.delete();
      }
      fos = new FileOutputStream(file);

      int len = -1;
      byte[] buff = new byte[1024];

      while ((len = is.read(buff)) >= 0) {
        fos.write(buff, 0, len);
      }

      fos.flush();
      return true;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      HotFixBuriedPoint.copyFileFail(file.getName(), HotFixBuriedPoint.getExceptionInfo(e));
    } catch (IOException e) {
      e.printStackTrace();
      HotFixBuriedPoint.copyFileFail(file.getName(), HotFixBuriedPoint.getExceptionInfo(e));
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return false;
  }

  /**
   * Only names starting with "hf_" map to "hotfix", and every other name gives null; a null name
   * throws.
   */
  public static String getResourceByFileName(String fileName) {
    if (fileName.startsWith("hf_")) {
      return "hotfix";
    }

    return null;
  }

  /**
   * judge jar version
   */
  public static int getResourceVerByFileName(String fileName) {
    // Both the prefix and the ".jar" suffix are required; other names give 0.
    if (fileName.startsWith("hf_") && fileName.endsWith(".jar")) {
      return HotFixJarHelper.getJarVerCodeFromName(fileName);
    }
    return 0;
  }
}
