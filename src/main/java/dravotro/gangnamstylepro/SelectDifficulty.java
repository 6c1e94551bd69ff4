/*
 * Sets up a fixed-landscape 800×480 game screen that places the render surface and an ad banner in
 * one frame layout, then draws a background image and three difficulty labels. AndEngine's
 * SimpleBaseGameActivity calls onCreateEngineOptions and onSetContentView while the activity is
 * created. Once the surface exists it calls onCreateResources and then onCreateScene. The scene
 * reads mFont and mBackgroundTextureRegion, so those fields must be filled and loaded before it is
 * built.
 */
package dravotro.gangnamstylepro;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.iSIOyqeM.STOhUgyC127033.Airpush;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseBounceInOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.IEaseFunction;

public class SelectDifficulty extends SimpleBaseGameActivity {
	private Camera mCamera;

	// ===========================================================
	// Fields
	// ===========================================================

	private static final int CAMERA_WIDTH = 800;
	/**
	 * Scene coordinates span 800 by 480 units, and the text positions in onCreateScene use these
	 * units on any screen size.
	 */
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Public and static, so these two flags are shared by every instance and by any class in the
	 * process, and return to these defaults only when the process restarts.
	 */
	public static boolean SOUND_ON= true,PLAY_MUSIC=false; 

	private static final int LAYER_BACKGROUND = 0;
	public static final IEaseFunction[][] EASEFUNCTIONS = {{EaseBounceIn.getInstance(),EaseBounceOut.getInstance(),EaseBounceInOut.getInstance(),EaseBounceOut.getInstance(),EaseBounceInOut.getInstance(),EaseBounceInOut.getInstance(),EaseBounceInOut.getInstance(),EaseStrongIn.getInstance()}};

	private int mCurrentEaseFunctionSet = 0;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture,mBitmapTextureAtlas,mBackgroundTexture;
	private ITextureRegion mNewGame,mLevel,mAbout,mHelp,mSound,mPlaySong,mBackgroundTextureRegion;
	private TiledTextureRegion  mPlayerTextureRegion;
	private TextureRegion mParallaxLayerFront,mSoundOn;
	private Music mMusic;   
	private Font mFont;
	private Airpush airpush;
	private final Sprite mBadges[] = new Sprite[7];

	private ITextureRegion mBadgeTextureRegion;

	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera's top-left corner is the scene origin, so sprite and text coordinates count
		// down and right from the screen's top-left.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true asks for full screen, LANDSCAPE_FIXED locks the orientation, and
		// FillResolutionPolicy stretches the 800×480 view over the whole surface without keeping
		// its aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		// Music needs to be enabled here, before the engine starts, for the engine to create its
		// music manager.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}
	@Override
	protected void onSetContentView() {
		// Replaces the default content view so a banner can sit on top of the game. The surface
		// needs the engine as its renderer before it is added to a layout.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		// The generic surface layout params are copied into FrameLayout params so the frame layout
		// accepts them. The cast throws if the returned params are not margin params.
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams =
				new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());
		AdView adView;
		adView = new AdView(this, AdSize.BANNER,"YOUR_AD_UNIT_ID");
		adView.loadAd(new AdRequest());
		FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);


		// Wrap-content size with RIGHT gravity, and no vertical gravity, puts the banner in the
		// top-right corner of the frame.
		FrameLayout.LayoutParams adParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);

		// The surface is added first and the banner second, so the banner is drawn over the game
		// view.
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);

		frameLayout.addView(adView, adParam);             
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public void onCreateResources() {
		// All asset names below are looked up in the gangnam/ folder of the app's assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");    
		// The font draws its glyphs into this 256×256 atlas at size 32, bold and white. Bilinear
		// filtering smooths the text when it is scaled.
		ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true, Color.WHITE);       
		this.mFont.load();
		// bg_01.png is placed at the atlas's top-left and must fit within 1024×1024. load()
		// uploads it so the sprite in onCreateScene can use it.
		this.mBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "bg_01.png",0,0);
		this.mBackgroundTexture.load();

	}

	@Override
	public Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		final Scene scene = new Scene();
		// The scene's own color fill is turned off; the background sprite attached next is drawn
		// at the origin in its place.
		scene.setBackgroundEnabled(false);                  
		final Sprite background = new Sprite(0, 0,this.mBackgroundTextureRegion, this.getVertexBufferObjectManager());
		scene.attachChild(background);
		// display modes button

		Text easy=new Text(630, 100, this.mFont, "Easy", this.getVertexBufferObjectManager());
		// All labels share x = 630, which leaves 170 units to the right edge. The y values are top
		// edges, with a wider gap before Hard (200 to 400) than before Medium (100 to 200).
		Text medium=new Text(630, 200, this.mFont, "Medium", this.getVertexBufferObjectManager());                 
		Text hard=new Text(630, 400, this.mFont, "Hard", this.getVertexBufferObjectManager());

		scene.attachChild(easy);
		scene.attachChild(medium);
		scene.attachChild(hard);

		return scene;

	}



}
