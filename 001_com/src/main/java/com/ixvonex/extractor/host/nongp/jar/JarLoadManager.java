/*
 * Loads a downloaded hotfix jar into a DexClassLoader and checks that the jar exposes a proxy
 * client class. It keeps the highest-version successful load as shared state. loadJar builds a
 * fresh result and returns the stored one when the file's version is not higher. Otherwise it
 * creates a loader through getDexClassLoader, validates it with checkLoaderState and hands it to
 * loadSuccess, which swaps the stored result under lock. setProxyClientCallBack needs a prior
 * successful load: it builds a client from the stored loader, injects the host callbacks and calls
 * setup. getLoginCookie and getHotFixInterface delegate to that client.
 */
package com.ixvonex.extractor.host.nongp.jar;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase;
import com.ixvonex.extractor.base.ytb.deximpl.IHotFixProxyInterface;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixConfigCenter;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog;
import com.ixvonex.extractor.base.ytb.login.ILoginCookie;
import com.ixvonex.extractor.host.nongp.bean.JarInfo;
import com.ixvonex.extractor.host.nongp.bean.JarLoadResult;
import com.ixvonex.extractor.host.nongp.bean.ResourceLoadResult;
import com.ixvonex.extractor.host.nongp.utils.EncodeUtils;
import com.ixvonex.extractor.host.nongp.utils.LoaderPathUtils;

import dalvik.system.DexClassLoader;

import timber.log.Timber;

import java.io.File;
import java.lang.reflect.Field;

/**
 * jar loader manager
 */
public class JarLoadManager {

  /**
   * Double-checked singleton; volatile makes sure other threads see a fully constructed instance
   * before using it.
   */
  private static volatile JarLoadManager instance = null;
  private Context mContext;

  /**
   * Client created from the loaded jar by setProxyClientCallBack; it stays null until that call
   * succeeds, so the delegating getters return null before then.
   */
  private IHotFixProxyInterface iHotFixProxyInterface;

  /**
   * lock threads
   */
  private final Object lock = new Object();
  /**
   * Best load so far. getCurrentJarVersion and loadJar read it without the lock, while it is only
   * replaced inside loadSuccess under the lock.
   */
  private JarLoadResult jarLoadResult;

  /**
   * Only the context of the first call is used; later callers' contexts are ignored once the
   * instance exists.
   */
  public static JarLoadManager getInstance(Context context) {
    if (instance == null) {
      synchronized (JarLoadManager.class) {
        if (instance == null) {
          instance = new JarLoadManager(context);
        }
      }
    }

    return instance;
  }

  private JarLoadManager(Context context) {
    // The application context is kept so the long-lived singleton does not hold on to a
    // shorter-lived context.
    mContext = context.getApplicationContext();
  }

  /**
   * Returns false for a null or empty path, otherwise whether something exists at that path.
   */
  private boolean checkFile(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return false;
    }

    File f = new File(filePath);
    return f.exists();
  }

  /**
   * Tries mkdir first, then mkdirs for when parent directories are missing. Returns true if the
   * directory already existed or either call created it.
   */
  private boolean checkOpt() {
    String optPath = LoaderPathUtils.getOptDir(mContext);
    File optDir = new File(optPath);
    boolean dirExist = true;
    if (!optDir.exists()) {
      dirExist = optDir.mkdir();
      if (!dirExist) {
        if (optDir.mkdirs()) {
          dirExist = true;
        }
      }
    }
    return dirExist;
  }


  /**
   * A loader counts as usable if HotFixProxyClient can be instantiated from it. If that throws, it
   * falls back to requiring a non-null static JAR_VERSION field, and exceptions from the fallback
   * propagate to loadJar.
   */
  private boolean checkLoaderState(DexClassLoader dexClassLoader)
      throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
    if (dexClassLoader == null) {
      return false;
    } else {
      try {
        IHotFixProxyInterface hotFixClient = newHotFixClient(dexClassLoader);
        if (hotFixClient != null)
          return true;
      } catch (Exception e) {
        Timber.e(e);
      }

      // loadClass throws ClassNotFoundException for a missing class, which loadJar turns into
      // error code 3005.
      Class<?> constanceClass = dexClassLoader.loadClass("com.ixvonex.extractor.dex.HotFixConstance");
      if (constanceClass != null) {
        Field versionField = constanceClass.getDeclaredField("JAR_VERSION");
        versionField.setAccessible(true);
        return versionField.get(null) != null;
      } else {
        return false;
      }
    }
  }

  /**
   * The version comes from the jar's file name via HotFixJarHelper, not from
   * ResourceLoadResult.mVersion.
   */
  private int getJarVersionFromFilePath(String filePath) {
    File file = new File(filePath);
    String name = file.getName();
    return HotFixJarHelper.getJarVerCodeFromName(name);
  }

  /**
   * Instantiates the class through its no-argument constructor. A class that does not implement
   * IHotFixProxyInterface fails the cast with ClassCastException. Null is returned only for a null
   * loader.
   */
  private IHotFixProxyInterface newHotFixClient(ClassLoader classLoader)
      throws ClassNotFoundException, IllegalAccessException, InstantiationException {
    return classLoader == null ? null :
        ((IHotFixProxyInterface) classLoader.loadClass("com.ixvonex.extractor.dex.HotFixProxyClient").newInstance());
  }

  /**
   * Fills the version and path given, plus the file's current length and the MD5 of its contents.
   */
  private JarInfo getJarInfo(int versionCode, String filePath) {
    JarInfo info = new JarInfo();
    info.setVersion(versionCode);
    info.setFilePath(filePath);
    File file = new File(filePath);
    info.setFileSize(file.length());
    String md5 = EncodeUtils.getMD5FromFile(filePath);
    info.setJarMd5(md5);
    return info;
  }

  /**
   * Only writes the error onto the given result; the stored result is left as it is.
   */
  private void loadFailed(JarLoadResult jarLoadResult, int code, String msg) {
    jarLoadResult.setErrorCode(code);
    jarLoadResult.setErrorMsg(msg);
    Timber.i("loadFailed(): code: " + code + "; msg: " + msg);
  }

  /**
   * Replaces the stored result only when there is none or the version is strictly higher. For
   * example, with 5 stored, a version of 5 keeps the old result and 6 replaces it.
   */
  private void loadSuccess(int version, JarLoadResult jarLoadResult) {
    Timber.i("loadSuccess(): " + version);

    synchronized (lock) {
      if (this.jarLoadResult == null || version > getCurrentJarVersion()) {
        this.jarLoadResult = jarLoadResult;
      } else {
        Timber.i("loadSuccess() cur_version: " + getCurrentJarVersion());
      }
    }
  }

  /**
   * get current jar ver in manager
   */
  public int getCurrentJarVersion() {
    // -1 means nothing has been loaded yet.
    if (jarLoadResult != null && jarLoadResult.getJarInfo() != null) {
      return jarLoadResult.getJarInfo().getVersion();
    } else {
      return -1;
    }
  }

  /**
   * Optimized dex output goes to the opt directory, or to the base directory when the opt
   * directory could not be created. Parenting on the app's class loader lets jar classes resolve
   * the host interfaces they implement.
   */
  public DexClassLoader getDexClassLoader(String path) {
    checkOpt();

    String optPath = LoaderPathUtils.getOptDir(mContext);
    File f = new File(optPath);
    if (!f.exists()) {
      optPath = LoaderPathUtils.getBaseDir(mContext);
    }
    String libPath = LoaderPathUtils.getLibsDir(mContext);
    File libDir = new File(libPath);
    if (!libDir.exists()) {
      libDir.mkdir();
    }
    return new DexClassLoader(path, optPath, libPath,
        mContext.getClassLoader());
  }

  /**
   * Error codes: 3001 for missing input or a missing file, 3005 for a loader that fails validation
   * or throws, 0 for success.
   */
  public JarLoadResult loadJar(ResourceLoadResult resourceLoadRet) {

    JarLoadResult jarLoadResult = new JarLoadResult();

    if (resourceLoadRet == null) {
      loadFailed(jarLoadResult, 3001, "loadResource error");

      return jarLoadResult;
    }

    JarInfo jarInfo = new JarInfo();
    jarInfo.setFilePath(resourceLoadRet.mFilePath);
    jarInfo.setVersion(resourceLoadRet.mVersion);
    jarLoadResult.setJarInfo(jarInfo);

    File jarFile = new File(resourceLoadRet.mFilePath);
    if (!jarFile.exists()) {
      loadFailed(jarLoadResult, 3001, "jar file not found");

      return jarLoadResult;

    }

    // Example: with version 12 stored and a file name that yields 12, the stored result is
    // returned without creating a new loader.
    int jarVersion = getJarVersionFromFilePath(resourceLoadRet.mFilePath);
    if (this.jarLoadResult != null && jarVersion <= getCurrentJarVersion()) {
      // The returned object is the shared stored result, not the freshly built one.
      return this.jarLoadResult;
    }


    Timber.i("loadJar: " + resourceLoadRet.mFilePath);
    DexClassLoader dexClassLoader = getDexClassLoader(resourceLoadRet.mFilePath);
    try {
      boolean available = checkLoaderState(dexClassLoader);
      if (available) {
        jarLoadResult.setErrorCode(0);
        jarLoadResult.setClassLoader(dexClassLoader);
        loadSuccess(jarVersion, jarLoadResult);
      } else {
        Timber.e("load dex not available");
        loadFailed(jarLoadResult, 3005,
            "checkLoaderState() not available");
      }
    } catch (NoClassDefFoundError | NoSuchMethodError | NoSuchFieldError error) {
      Timber.e(error);
      loadFailed(jarLoadResult, 3005,
          error.getClass().getSimpleName() + Log.getStackTraceString(error));
    } catch (Throwable tr) {
      Timber.e(tr);
      loadFailed(jarLoadResult, 3005,
          "Exception " + Log.getStackTraceString(tr));
    }


    return jarLoadResult;
  }


  public void setProxyClientCallBack(IHotFixLog log, IHotFixHttpRequest http,
                                     IHotFixGetter getter, IHotFixConfigCenter configCenter) {

    Timber.i("setProxyClientCallBack() -- ");
    synchronized (lock) {
      // With no successful load there is nothing to build a client from, and the existing client
      // is kept.
      if (jarLoadResult == null) {
        // load failed
        return;
      }

      try {
        IHotFixProxyInterface client = iHotFixProxyInterface;
        // Teardown runs only when the existing client came from a different class loader than the
        // stored one.
        if (client != null && (client.getClass().getClassLoader() != jarLoadResult.getClassLoader())) {
          // unload
          try {
            client.teardown();
          } catch (Exception e) {
            Timber.e(e);
          }
        }

        // If creation throws, the catch below logs it and iHotFixProxyInterface keeps its previous
        // value.
        IHotFixProxyInterface newClient = newHotFixClient(jarLoadResult.getClassLoader());
        this.iHotFixProxyInterface = newClient;
        client = newClient;

        if (client != null) {
          client.setLog(log);
          client.setHttp(http);
          client.setGetter(getter);
          client.setConfigCenter(configCenter);

          // setup is called only after all four callbacks are set on the new client.
          client.setup();
        }
      } catch (Throwable tr) {
        Timber.e(Log.getStackTraceString(tr));
      }
    }

  }

  public ILoginCookie getLoginCookie() {
    if (iHotFixProxyInterface != null) {
      return iHotFixProxyInterface.getLoginCookieHandle();
    }
    return null;
  }


  /**
   * The type value is passed straight to the client, and the result is null until a client exists.
   */
  public IHotFixBase getHotFixInterface(int type) {
    if (iHotFixProxyInterface != null) {
      return iHotFixProxyInterface.createInterface(type);
    }


    return null;
  }

}
