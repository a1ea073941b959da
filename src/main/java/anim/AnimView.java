/*
 * Hosts one animation player inside a frame layout and routes load, play and control calls to it.
 * load sorts its input (null, Integer, URL, numeric string or scheme-tagged path) into loadAsset,
 * play, loadResource or a ResourceManager download, whose ImageCallback later plays the downloaded
 * file. play and loadAsset stop the player and call setupForType, which swaps in an SvgaPlayerView
 * or VapPlayerView when the current player cannot handle the type and seeds it from state. They
 * then queue the load itself on the main thread. Player events return through the Callback5
 * methods and are forwarded to callback on the main thread, while currentData lets a finished
 * download tell whether it is still wanted.
 */
package anim;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;

import app.runtime.CallCounter;

import unnamed.Callback5;
import unnamed.DownloadExecutors;
import kotlin.jvm.functions.Function0;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LocaleUtils;
import unnamed.Logger;
import unnamed.ResultPair;
import unnamed.PathType;
import unnamed.Styleable;
import kotlin.Unit;

public final class AnimView
  extends FrameLayout
  implements Callback5, AnimPlayer
{
  /**
   * When above zero, onMeasure fixes the height to width times this value. It is read from the
   * RatioLayout attribute and otherwise stays 0, so normal measuring applies.
   */
  public float aspectRatio;
  /**
   * Player view attached as a child. It is null until setupForType meets a type it can build a
   * player for, and it is reset to null when a later type is one the player does not support.
   */
  public AnimPlayer delegate;
  /**
   * Receives onComplete, onCancel, onError and onResult forwarded from the player, always on the
   * main thread because each forward goes through runOnMain.
   */
  public Callback5 callback;
  /**
   * Path of the last play or loadAsset request. A new request for the same path, while it plays
   * and is visible, is not restarted.
   */
  public String currentPath;
  /**
   * Last object given to load, or "" after play, loadAsset or stop. ImageCallback compares its url
   * with this value to decide whether a finished download still applies.
   */
  public Object currentData;
  /**
   * Settings kept across player swaps. setupForType copies width, height, loops, scale type, mute
   * and volume from here into each new player, and the setters store their values here as well.
   */
  public final AnimPlayer.Settings state = new AnimPlayer.Settings(0, 0.0F, 0.0F, null, false, 0, 0, 0.0F, 255);
  /**
   * The Handler is built by MainHandlerFactory on first use only and is bound to the main looper.
   */
  public final Lazy mainHandlerLazy = LazyKt.lazy(MainHandlerFactory.INSTANCE);
  /**
   * Handed to each SvgaPlayerView when setupForType creates one.
   */
  public ImageLoader loader;
  
  public AnimView(Context context)
  {
    this(context, null, 0, 6);
    Intrinsics.checkNotNullParameter(context, "context");
  }
  
  public AnimView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0, 4);
    Intrinsics.checkNotNullParameter(context, "context");
  }
  
  // Default-argument bridge: bit 2 drops attrs, bit 4 drops defStyleAttr
  public AnimView(Context context, AttributeSet attrs, int defStyleAttr, int mask)
  {
    // The one-argument constructor passes mask 6 (2|4), so attrs becomes null and defStyleAttr 0.
    // The two-argument one passes mask 4, which keeps attrs and zeroes defStyleAttr.
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }
  
  public AnimView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
    // Reads the ratio before loops are read. Both lookups use attrs, and the ratio lookup is
    // skipped entirely when attrs is null.
    readAttributes(attrs);
    // Loops read from the styled attributes override the default in state; the array is then
    // recycled.
    TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.hel_anim_view, defStyleAttr, 0);
    Intrinsics.checkNotNullExpressionValue(array, "getContext().obtainStyle\u2026defStyleAttr, 0\n        )");
    state.setLoops(array.getInt(0, state.getLoops()));
    array.recycle();
  }
  
  private final Handler getMainHandler()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return (Handler)mainHandlerLazy.getValue();
  }
  
  /**
   * Runs block at once when the caller is already on the main thread, otherwise posts it to the
   * main handler. Posted blocks run in posting order, so the load task that play queues after
   * setupForType finds the new player in place.
   */
  private final void runOnMain(final Function0<Unit> block)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
      block.invoke();
    } else {
      getMainHandler().post(() -> {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        block.invoke();
      });
    }
  }
  
  public static final Object getData(AnimView view)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return view.currentData;
  }
  
  private final void readAttributes(AttributeSet attrs)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    if (attrs != null)
    {
      TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.RatioLayout);
      Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…RatioLayout\n            )");
      aspectRatio = array.getFloat(0, aspectRatio);
      array.recycle();
    }
  }
  
  /**
   * Replaces the player on the main thread. A player that cannot handle type is removed and
   * dropped. If none is left, SVGA and PNG get an SvgaPlayerView, VAP gets a VapPlayerView, and
   * any other type leaves delegate null. A new player is added at the stored width and height and
   * given the stored loops, scale type, mute and volume. The view is made visible even when no
   * player could be built.
   */
  public final void setupForType(final ResourceManager.ResType type)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    Intrinsics.checkNotNullParameter(type, "type");
    Function0<Unit> task = new Function0<Unit>()
    {
      @Override
      public Unit invoke()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        invokeVoid();
        return Unit.INSTANCE;
      }
      
      public final void invokeVoid()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        setPaddingRelative(0, 0, 0, 0);
        AnimPlayer current = getDelegate();
        if ((current != null) && (!current.supports(type)))
        {
          removeView(current.getView());
          setDelegate(null);
        }
        if (getDelegate() == null)
        {
          if ((type != ResourceManager.ResType.SVGA) && (type != ResourceManager.ResType.PNG))
          {
            if (type == ResourceManager.ResType.VAP)
            {
              Context context = getContext();
              Intrinsics.checkNotNullExpressionValue(context, "context");
              setDelegate(new VapPlayerView(context, AnimView.this));
            }
          }
          else
          {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ImageLoader imageLoader = getLoader();
            setDelegate(new SvgaPlayerView(context, AnimView.this, imageLoader));
          }
          if (getDelegate() != null)
          {
            AnimPlayer added = getDelegate();
            addView(added != null ? added.getView() : null, getState().getWidth(), getState().getHeight());
            AnimPlayer player = getDelegate();
            if (player != null) {
              player.setLoops(getState().getLoops());
            }
            player = getDelegate();
            if (player != null) {
              player.setScaleType(getState().getScaleType());
            }
            player = getDelegate();
            if (player != null) {
              player.setMuted(getState().isMuted());
            }
            player = getDelegate();
            if (player != null) {
              player.setVolume(getState().getVolume());
            }
          }
        }
        setVisibility(View.VISIBLE);
      }
    };
    runOnMain(task);
  }
  
  public final void setDelegate(AnimPlayer player)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    delegate = player;
  }
  
  public final void setCallback(Callback5 listener)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    callback = listener;
  }
  
  public final void setLoader(ImageLoader imageLoader)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    loader = imageLoader;
  }
  
  /**
   * Stops the player but, unlike stop, keeps currentPath and currentData.
   */
  public final void stopDelegate()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    Function0<Unit> task = new Function0<Unit>()
    {
      @Override
      public Unit invoke()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        invokeVoid();
        return Unit.INSTANCE;
      }
      
      public final void invokeVoid()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        AnimPlayer player = getDelegate();
        if (player != null) {
          player.stop();
        }
      }
    };
    runOnMain(task);
  }
  
  @Override
  public void onComplete()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    Function0<Unit> task = new Function0<Unit>()
    {
      @Override
      public Unit invoke()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        invokeVoid();
        return Unit.INSTANCE;
      }
      
      public final void invokeVoid()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Callback5 listener = getCallback();
        if (listener != null) {
          listener.onComplete();
        }
      }
    };
    runOnMain(task);
  }
  
  @Override
  public void stop()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    // Both fields are cleared at once on the calling thread, before the player's stop runs on the
    // main thread. A pending ImageCallback therefore no longer counts as current.
    currentPath = "";
    currentData = "";
    Function0<Unit> task = new Function0<Unit>()
    {
      @Override
      public Unit invoke()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        invokeVoid();
        return Unit.INSTANCE;
      }
      
      public final void invokeVoid()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        AnimPlayer player = getDelegate();
        if (player != null) {
          player.stop();
        }
      }
    };
    runOnMain(task);
  }
  
  @Override
  public void onResult(String path)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    // PathNotifier reads callback when it runs and skips a null path.
    runOnMain(new PathNotifier(path, this));
  }
  
  @Override
  public void onCancel()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    Function0<Unit> task = new Function0<Unit>()
    {
      @Override
      public Unit invoke()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        invokeVoid();
        return Unit.INSTANCE;
      }
      
      public final void invokeVoid()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Callback5 listener = getCallback();
        if (listener != null) {
          listener.onCancel();
        }
      }
    };
    runOnMain(task);
  }
  
  @Override
  public void setMuted(boolean muted)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    // Unlike setVolume, mute is written to state whether or not a player exists.
    AnimPlayer player = delegate;
    if (player != null) {
      player.setMuted(muted);
    }
    state.setMuted(muted);
  }
  
  @Override
  public boolean setVolume(float volume)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    AnimPlayer player = delegate;
    // Returns true only when a player exists and accepts the volume. Otherwise the value is kept
    // in state for the next player. An accepted volume is not written to state, so a later player
    // swap uses the value stored before it.
    if ((player == null) || (!player.setVolume(volume)))
    {
      state.setVolume(volume);
      return false;
    }
    return true;
  }
  
  @Override
  public View getView()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    AnimPlayer player = delegate;
    // Falls back to this view when there is no player or the player has no view.
    if (player != null)
    {
      View view = player.getView();
      if (view != null) {
        return view;
      }
    }
    return this;
  }
  
  @Override
  public boolean isPlaying()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    boolean playing = false;
    // Reports false while this view is not visible, even if the player is still running.
    if (getVisibility() == View.VISIBLE)
    {
      AnimPlayer player = delegate;
      if ((player != null) && (player.isPlaying())) {
        playing = true;
      }
    }
    return playing;
  }
  
  @Override
  public void setScaleType(ImageView.ScaleType scaleType)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    Intrinsics.checkNotNullParameter(scaleType, "scaleType");
    state.setScaleType(scaleType);
    AnimPlayer player = delegate;
    if (player != null) {
      player.setScaleType(scaleType);
    }
  }
  
  @Override
  public void loadAsset(final String path, final AnimPlayer.PlayListener listener)
  {
    // Loads path as an asset. A repeat of the current path that is playing and visible only raises
    // onCancel. Otherwise the player is stopped, the type is read from the path and setupForType
    // prepares a player. A main-thread task then loads the asset, or reports onComplete when no
    // player exists for that type.
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    Intrinsics.checkNotNullParameter(path, "path");
    currentData = "";
    if ((Intrinsics.areEqual(path, currentPath)) && (isPlaying()) && (getVisibility() == View.VISIBLE))
    {
      onCancel();
      return;
    }
    // stopDelegate, setupForType and the load task all go through runOnMain in this order, so the
    // load runs after the player swap.
    stopDelegate();
    currentPath = path;
    ResourceManager.ResType type = ResourceManager.getResType(path);
    Intrinsics.checkNotNullExpressionValue(type, "getResType(path)");
    setupForType(type);
    Function0<Unit> task = new Function0<Unit>()
    {
      @Override
      public Unit invoke()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        invokeVoid();
        return Unit.INSTANCE;
      }
      
      public final void invokeVoid()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        AnimPlayer current = getDelegate();
        if (current != null)
        {
          AnimPlayer player = getDelegate();
          if (player != null) {
            // Loops are pushed again from state just before the asset is loaded.
            player.setLoops(getState().getLoops());
          }
          current.loadAsset(path, listener);
        }
        else
        {
          Callback5 animListener = getCallback();
          if (animListener != null) {
            animListener.onComplete();
          }
        }
      }
    };
    runOnMain(task);
  }
  
  @Override
  public void play(final String path, final ResourceManager.ResType resType, final AnimPlayer.PlayListener listener)
  {
    // Same flow as loadAsset, but uses the caller's resType instead of reading the type from the
    // path, and ends in the player's play.
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    Intrinsics.checkNotNullParameter(path, "path");
    Intrinsics.checkNotNullParameter(resType, "resType");
    currentData = "";
    if ((Intrinsics.areEqual(path, currentPath)) && (isPlaying()) && (getVisibility() == View.VISIBLE))
    {
      onCancel();
      return;
    }
    stopDelegate();
    currentPath = path;
    setupForType(resType);
    Function0<Unit> task = new Function0<Unit>()
    {
      @Override
      public Unit invoke()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        invokeVoid();
        return Unit.INSTANCE;
      }
      
      public final void invokeVoid()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (getDelegate() != null)
        {
          AnimPlayer player = getDelegate();
          if (player != null) {
            player.setLoops(getState().getLoops());
          }
          player = getDelegate();
          if (player != null) {
            player.play(path, resType, listener);
          }
        }
        else
        {
          // No player could be built for resType, so the request is reported as complete without
          // playing anything.
          Callback5 animListener = getCallback();
          if (animListener != null) {
            animListener.onComplete();
          }
        }
      }
    };
    runOnMain(task);
  }

  /** Version B's name of play: the image at path, read as format. */
  public void loadWithFormat(String path, ResourceManager.ResType format, AnimPlayer.PlayListener listener)
  {
    play(path, format, listener);
  }
  
  @Override
  public void setLoops(int loops)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    state.setLoops(loops);
    AnimPlayer player = delegate;
    if (player != null) {
      player.setLoops(loops);
    }
  }
  
  @Override
  public boolean supports(ResourceManager.ResType type)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    Intrinsics.checkNotNullParameter(type, "type");
    AnimPlayer player = delegate;
    if (player != null) {
      return player.supports(type);
    }
    return false;
  }
  
  @Override
  public void onError()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    Function0<Unit> task = new Function0<Unit>()
    {
      @Override
      public Unit invoke()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        invokeVoid();
        return Unit.INSTANCE;
      }
      
      public final void invokeVoid()
      {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Callback5 listener = getCallback();
        if (listener != null) {
          listener.onError();
        }
      }
    };
    runOnMain(task);
  }
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    // Example: ratio 0.75 and a width spec of 400 give an exact measure of 400 by 300. The cast
    // truncates, so a width of 401 also gives 300. Any width mode, including UNSPECIFIED, becomes
    // EXACTLY.
    float ratio = aspectRatio;
    if (ratio > 0.0F)
    {
      int size = View.MeasureSpec.getSize(widthMeasureSpec);
      super.onMeasure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int)(size * ratio), View.MeasureSpec.EXACTLY));
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
  
  public final AnimPlayer getDelegate()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return delegate;
  }
  
  public final Callback5 getCallback()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return callback;
  }
  
  public final AnimPlayer.Settings getState()
  {
    // Returns the shared settings object itself. Edits made through it reach the current player
    // only for loops, which play and loadAsset reapply; other settings reach the next player that
    // setupForType builds.
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return state;
  }
  
  public final Object getCurrentPath()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return currentPath;
  }
  
  @Override
  public void setScaleX(float scaleX)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    super.setScaleX(scaleX);
  }
  
  @Override
  public void setScaleY(float scaleY)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    super.setScaleY(scaleY);
  }
  
  public final ImageLoader getLoader()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return loader;
  }
  
  /** Version B's name: stops what plays and forgets its data (load of null). */
  public final void clear()
  {
    load(null, null);
  }

  /** Shows the frame at this index without playing on (low-performance devices). */
  public final void setProgress(float frame)
  {
    // Only a player that is an SVGAImageView is stepped; with any other player, or none, nothing
    // happens. The cast truncates the frame, so 12.9 shows frame 12.
    if (delegate instanceof com.opensource.svgaplayer.SVGAImageView) {
      ((com.opensource.svgaplayer.SVGAImageView) delegate).stepToFrame((int) frame, false);
    }
  }

  public final void setData(Object data)
  {
    // Same as load with no listener.
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    load(data, null);
  }
  
  /**
   * Sorts data by kind. null stops the view and sets both fields to null. An Integer plays as PNG
   * under its decimal string, so 42 becomes "42". Any other non-String type is stored in
   * currentData and nothing is played. currentData is set before dispatch: play and loadAsset
   * reset it to "", while a download leaves it equal to the url until ImageCallback checks it.
   */
  public final void load(Object data, AnimPlayer.PlayListener listener)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    if (data == null)
    {
      stop();
      currentPath = null;
      currentData = null;
      return;
    }
    currentData = data;
    if ((data instanceof Integer))
    {
      play(String.valueOf(((Number)data).intValue()), ResourceManager.ResType.PNG, listener);
      return;
    }
    if ((data instanceof String))
    {
      String path = (String)data;
      if (LocaleUtils.isUrl(path))
      {
        ResourceManager manager = ResourceManager.getInstance();
        manager.download(path, new ImageCallback(path, this, listener));
        return;
      }
      // A result other than 0 sends the string to play as PNG. A string giving 0 goes on to the
      // scheme check.
      if (LocaleUtils.parseIntOr(0, path) != 0)
      {
        play(path, ResourceManager.ResType.PNG, listener);
        return;
      }
      try
      {
        PathType scheme = PathType.ofUri(path);
        int index;
        // A path with no recognised scheme maps to -1 and takes the default branch.
        if (scheme == null) {
          index = -1;
        } else {
          index = WhenMappings.$EnumSwitchMapping$0[scheme.ordinal()];
        }
        // ASSETS paths are cropped and loaded through loadAsset. DRAWABLE paths play as PNG. FILE
        // paths take their type from the cropped path. HTTP and HTTPS are downloaded like URLs,
        // and everything else is loaded by its own path.
        switch (index)
        {
        case 1:
          String assetPath = PathType.ASSETS.crop(path);
          Intrinsics.checkNotNullExpressionValue(assetPath, "ASSETS.crop(path)");
          loadAsset(assetPath, listener);
          break;
        case 2:
          String drawablePath = PathType.DRAWABLE.crop(path);
          Intrinsics.checkNotNullExpressionValue(drawablePath, "DRAWABLE.crop(path)");
          play(drawablePath, ResourceManager.ResType.PNG, listener);
          break;
        case 3:
          String filePath = PathType.FILE.crop(path);
          Intrinsics.checkNotNullExpressionValue(filePath, "FILE.crop(path)");
          loadResource(filePath, listener);
          break;
        case 4:
        case 5:
          ResourceManager.getInstance().download(path, new ImageCallback(path, this, listener));
          break;
        default:
          loadResource(path, listener);
          break;
        }
      }
      catch (Exception e)
      {
        // If scheme parsing or dispatch throws, the raw path is tried once by its type. A second
        // failure is dropped, and only the first exception is logged.
        try
        {
          loadResource(path, listener);
        }
        catch (Exception ignored) {}
        Logger.error("G", e);
      }
    }
  }
  
  public void notifyPath(String path)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    AnimPlayer.DefaultImpls.notifyPath(this, path);
  }
  
  /**
   * Picks the type with ResourceManager.getResType and plays the path. Used for FILE paths,
   * unrecognised paths and downloaded files.
   */
  public void loadResource(String path, AnimPlayer.PlayListener listener)
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    Intrinsics.checkNotNullParameter(path, "path");
    ResourceManager.ResType type = ResourceManager.getResType(path);
    Intrinsics.checkNotNullExpressionValue(type, "getResType(path)");
    play(path, type, listener);
  }
  
  /**
   * Handles the result of downloading one url. It holds the view weakly, so a pending download
   * does not keep the view alive. It acts only while the view's currentData still equals url, so
   * after a later load or stop it leaves the view alone.
   */
  public static final class ImageCallback
    implements ResourceManager.Callback
  {
    public final String url;
    public final AnimPlayer.PlayListener listener;
    public final WeakReference<AnimView> viewRef;
    
    public ImageCallback(String url, AnimView view, AnimPlayer.PlayListener listener)
    {
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(view, "view");
      this.url = url;
      this.listener = listener;
      viewRef = new WeakReference<>(view);
    }
    
    // Resolves the downloaded file and plays it if this request is still the view's current data
    private static final void decodeAndApply(String path, ImageCallback request)
    {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      Intrinsics.checkNotNullParameter(request, "this$0");
      try
      {
        String localPath = ResourceManager.getDownloadedPath(path);
        // An empty local path returns without stopping the view.
        if (TextUtils.isEmpty(localPath)) {
          return;
        }
        // The animation type comes from the url's srcType query parameter. A missing parameter
        // reaches fromName as an empty string.
        ResourceManager.ResType type = ResourceManager.ResType.fromName(LocaleUtils.nullToEmpty(Uri.parse(request.url).getQueryParameter("srcType")));
        AnimPlayer.PlayListener playListener = request.listener;
        AnimPlayer.CacheConfig config;
        String key;
        // The cache key and force-refresh flag come from the listener's CacheConfig. Without a
        // listener or a config, key is "" and force is false; PathNotifier.Config always takes
        // this path.
        if ((playListener == null) || ((config = playListener.getCacheConfig()) == null) || ((key = config.getKey()) == null)) {
          key = "";
        }
        AnimPlayer.CacheConfig forceConfig;
        boolean force;
        if ((playListener != null) && ((forceConfig = playListener.getCacheConfig()) != null)) {
          force = forceConfig.isForceRefresh();
        } else {
          force = false;
        }
        ResultPair result = ResourceManager.resolveFile(localPath, type, key, force);
        AnimView view = request.viewRef.get();
        if (result != null)
        {
          Object file = result.first;
          // The file is played only when it exists and the request is still current. If the view
          // has been collected the play is skipped, but the method still returns here.
          if ((((File)file).exists()) && (request.isCurrent()))
          {
            if (view != null)
            {
              String canonicalPath = ((File)file).getCanonicalPath();
              Intrinsics.checkNotNullExpressionValue(canonicalPath, "file.first.canonicalPath");
              view.loadResource(canonicalPath, playListener);
            }
            return;
          }
        }
        // A null result, or a file that is missing, stops the view only while this request is
        // still current.
        if ((request.isCurrent()) && (view != null)) {
          view.stop();
        }
        return;
      }
      catch (Exception e) {}
      // Any failure above clears the view if it still shows this request
      AnimView view = request.viewRef.get();
      if ((request.isCurrent()) && (view != null)) {
        view.stop();
      }
    }
    
    @Override
    public void onResult(boolean success, String path)
    {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      // On failure the view is stopped only if its data still equals url. On success, file
      // resolution is handed to DownloadExecutors, and the resulting play reaches the main thread
      // through runOnMain.
      if (!success)
      {
        AnimView view = viewRef.get();
        Object data = view != null ? AnimView.getData(view) : null;
        if ((Intrinsics.areEqual(url, data)) && (view != null)) {
          view.stop();
        }
        return;
      }
      DownloadExecutors.getInstance().execute(() -> decodeAndApply(path, this));
    }
    
    /**
     * Returns false once the view is collected. Otherwise it compares url with currentData by
     * equals, so two requests for the same url both count as current.
     */
    public final boolean isCurrent()
    {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      AnimView view = viewRef.get();
      if (view == null) {
        return false;
      }
      return Intrinsics.areEqual(url, AnimView.getData(view));
    }
  }
  
  /**
   * Maps PathType ordinals to switch cases 1 to 5; slots left 0 fall to the default branch.
   */
  public static final class WhenMappings
  {
    /**
     * Indexed by PathType ordinal. Each value is the case number that load switches on.
     */
    public static final int[] $EnumSwitchMapping$0;
    
    static
    {
      // Sized to all PathType values so any ordinal is a valid index. Each slot is set in its own
      // try, so a missing constant leaves only that slot at 0.
      int[] mapping = new int[PathType.values().length];
      try
      {
        mapping[PathType.ASSETS.ordinal()] = 1;
      }
      catch (NoSuchFieldError e) {}
      try
      {
        mapping[PathType.DRAWABLE.ordinal()] = 2;
      }
      catch (NoSuchFieldError e) {}
      try
      {
        mapping[PathType.FILE.ordinal()] = 3;
      }
      catch (NoSuchFieldError e) {}
      try
      {
        mapping[PathType.HTTP.ordinal()] = 4;
      }
      catch (NoSuchFieldError e) {}
      try
      {
        mapping[PathType.HTTPS.ordinal()] = 5;
      }
      catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
    }
  }

  /** Version B's name of setLoops. */
  public final void setMode(int loops)
  {
    setLoops(loops);
  }

  /** Plays a source as setData does; this view's players put in no dynamic parts, so params are not used. */
  public final void playSource(String source, SvgaDynamic.PathParams params)
  {
    load(source, null);
  }

  /** Plays a drawable (load takes an Integer as a drawable id). */
  public final void playResource(int resId)
  {
    load(resId, null);
  }


  /** Version B's names of setLoops and setData. */
  public final void setLoopCount(int loops)
  {
    setLoops(loops);
  }

  public final void setSource(String source)
  {
    setData(source);
  }
}
