/*
 * Shows an about screen built on the AndEngine game framework: an 800x480 landscape scene with a
 * scrolling background strip, a fixed picture and a line of text, under a banner ad laid over the
 * top of the game view. The base game activity sets the order. onCreate starts the ad client, then
 * super.onCreate builds the engine from onCreateEngineOptions and installs the layout from
 * onSetContentView. Later, onCreateResources loads the textures and fonts that onCreateScene
 * draws. Tapping the picture or the text opens a store search, and the back key starts the
 * SplashScreen activity.
 */
package dravotro.gangnamstylepro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.iSIOyqeM.STOhUgyC127033.Airpush;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class About extends SimpleBaseGameActivity {

	/**
	 * Ad client bound to this activity; it is created and started in onCreate.
	 */
	private Airpush airpush;
	
	/**
	 * The ad calls run before super.onCreate, so they happen before the engine and its views
	 * exist. super.onCreate is where the base activity calls onCreateEngineOptions and
	 * onSetContentView.
	 */
	protected void onCreate(Bundle pSavedInstanceState) {
		airpush = new Airpush(this);
		airpush.startDialogAd();
		airpush.startPushNotification(false);
		airpush.startIconAd();

		super.onCreate(pSavedInstanceState);
	}
	/**
	 * Bold 15-point font; onCreateResources leaves it red, and the link text is drawn with it.
	 */
	private Font mFont;
	private Font mBestScore;
	/**
	 * Atlas and region for the background strip, which onCreateScene places along the bottom edge.
	 */
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack;
	/**
	 * Region and atlas for the clickable picture loaded from about.png.
	 */
	private ITextureRegion mFaceTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mBitmapTextureAtlasAd;
	private TextureRegion mFaceTextureRegionAd;
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	
	/**
	 * Scene coordinates run 0 to 800 across and 0 to 480 down on every screen, because this camera
	 * is stretched to the display.
	 */
	private Camera mCamera;

	private PhysicsWorld mPhysicsWorld;
	private Body mGroundBody;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true requests full screen. FillResolutionPolicy stretches the 800x480 view to the whole
		// display without keeping the aspect, so on a 1280x720 screen x is scaled by 1.6 and y by
		// 1.5.
		EngineOptions engineOptions=new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		// The engine reads these options when it is built, so touch and audio needs must be
		// declared here rather than later.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
		
	}
	
	/**
	 * Replaces the default content view so a banner can overlay the game. The render surface still
	 * has to be given the engine as its renderer, as the skipped default would do.
	 */
	@Override
	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);        
        this.mRenderSurfaceView.setRenderer(mEngine, this);
        // Reuses the engine's own surface layout params so the game view keeps its usual size
        // inside the FrameLayout.
        final FrameLayout.LayoutParams surfaceViewLayoutParams  = new FrameLayout.LayoutParams(super.createSurfaceViewLayoutParams());
        final AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        		adView.loadAd(new AdRequest());
        // Full width and only as tall as the banner. The gravity sets only the horizontal side, so
        // the banner sits at the top and covers the top of the game view.
        final FrameLayout.LayoutParams adViewLayoutParams          = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
        FrameLayout frameLayout = new FrameLayout(this);
                FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
                // A FrameLayout stacks children in the order they are added, so the banner, added
                // second, draws above the render surface.
                frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
                frameLayout.addView(adView, adViewLayoutParams);
               setContentView(frameLayout, frameLayoutLayoutParams);
	}
	@Override
	public void onCreateResources() {
		// The base path is static on the factory. Asset names below resolve under assets/gangnam/,
		// so bg_03.png is read from assets/gangnam/bg_03.png, and later loads elsewhere keep this
		// path until it is changed.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
		 // One 256x256 texture holds the glyphs of the fonts built on it; BILINEAR smooths them
		 // when scaled.
		 ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(),  256,  256, TextureOptions.BILINEAR);
		 this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		 this.mBestScore = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);

		    // load() hands the texture to the engine's texture manager; nothing drawn from it
		    // appears until this is done.
		    this.mFont.load();
		    this.mBestScore.load();
		    
		    this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
			// The region sits at x 0, y 188 in the 1024x1024 atlas, so the image fits only if it
			// is at most 1024 wide and 836 high.
			this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
			this.mAutoParallaxBackgroundTexture.load();
			
			this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			// about.png is placed at the atlas origin, so it may use the whole 1024x1024 area.
			this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, this, "about.png", 0, 0);
			this.mBitmapTextureAtlas.load();
			// These red fonts replace the green ones above, so mFont ends up red.
			this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.RED);
			this.mBestScore = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.RED);

			    this.mFont.load();
			    this.mBestScore.load();
			    
			    
			    this.mBitmapTextureAtlasAd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
				this.mFaceTextureRegionAd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasAd, this, "ad_banner_gift.png", 0, 0);
				this.mBitmapTextureAtlasAd.load();
	}

	@Override
	public Scene onCreateScene() {
		// Logs the frame rate from the engine's update loop.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
        this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());
		final Scene scene = new Scene();
		// The clear colour is black (0, 0, 0) and the parallax value rises by 5 each second. With
		// the layer factor of -5 below, the strip shifts 25 units per second and wraps around.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// Setting y to 480 minus the region height makes the strip flush with the bottom edge; a
		// 292-high image, for example, starts at y 188.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack,vertexBufferObjectManager)));
		scene.setBackground(autoParallaxBackground);
		
		float CENTER_X = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
		float CENTER_Y = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;
		// The top-left corner is fixed at (260, 68) in camera units.
		final Sprite picture = new Sprite(260, 68, this.mFaceTextureRegion,this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
					// Only the up event opens the store, so a tap opens it once. If no installed app
					// handles the market: scheme, startActivity throws ActivityNotFoundException,
					// which is caught so the screen stays. Returning true marks the touch as handled.
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("market://search?q=pub:Sam Doe"));
					if (pSceneTouchEvent.isActionUp()) {
						try {
							startActivity(i);
						} catch (ActivityNotFoundException e) {
						}
					}
				
				return true;
			}
		};

		picture.setScale(1.0f);
		// attachChild only draws the sprite; registerTouchArea is what makes the scene pass
		// touches to onAreaTouched.
		scene.attachChild(picture);
		scene.registerTouchArea(picture);
		
		// Anchored at (300, 430), near the bottom of the 480-high view, and drawn in the red
		// mFont.
		final Text link = new Text(300,  430, this.mFont, "Click to check other Apps by Sam Doe", this.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("market://search?q=pub:Sam Doe"));
					// As for the picture: once per tap, and no crash without a store app.
					if (pSceneTouchEvent.isActionUp()) {
						try {
							startActivity(i);
						} catch (ActivityNotFoundException e) {
						}
					}
				
				return true;
			}
		};
		scene.attachChild(link);
		scene.registerTouchArea(link);
		
		return scene;
	}
	@Override
	protected void onPause() {
		
		System.out.println("ONPAUSEEE");
		if(this.mEngine.isRunning())
		{
			System.out.println("ONPAUSEEE1");
			this.mEngine.stop();
		}
		else
		{
			System.out.println("ONPAUSEEE2");
			this.mEngine.start();
		}
		
		super.onPause();
	}
	/**
	 * Logs each key code. Back starts the splash screen, and returning true consumes the key so
	 * the default back handling does not run. Every other key goes to the base handler.
	 */
	@Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
            System.out.println("AAAAAAAA"+pKeyCode);
        if(pKeyCode == KeyEvent.KEYCODE_BACK ) {
        	
            this.startActivity(new Intent(getBaseContext(), SplashScreen.class));
            return true;
        }else{
            return super.onKeyDown(pKeyCode, pEvent);
        }
    }
}
