/*
 * Shows a help screen with the AndEngine game framework: a fixed picture, a line of text and a
 * bottom background strip that scrolls, in an 800x480 landscape scene with a banner ad over its
 * top. The base game activity runs the steps in order. onCreate starts the ad client, and
 * super.onCreate then calls onCreateEngineOptions and onSetContentView. After that,
 * onCreateResources loads the fonts and textures that onCreateScene uses. A tap on the picture or
 * the text opens a store search, and back starts the SplashScreen activity.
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

public class Help extends SimpleBaseGameActivity {

	/**
	 * Ad client for this activity, created and started in onCreate.
	 */
	private Airpush airpush;
	
	/**
	 * The ad calls come before super.onCreate, where the base activity builds the engine and
	 * installs the view, so neither exists yet when they run.
	 */
	protected void onCreate(Bundle pSavedInstanceState) {
		airpush = new Airpush(this);
		airpush.startDialogAd();
		airpush.startPushNotification(false);
		airpush.startIconAd();

		super.onCreate(pSavedInstanceState);
	}
	/**
	 * 15-point bold font, red after onCreateResources; the link text uses it.
	 */
	private Font mFont;
	private Font mBestScore;
	/**
	 * Background strip texture and region, laid along the bottom edge in onCreateScene.
	 */
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack;
	/**
	 * Picture loaded from help.png and its atlas.
	 */
	private ITextureRegion mFaceTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	
	/**
	 * The camera fixes the scene at 800 by 480 units whatever the screen size.
	 */
	private Camera mCamera;

	private PhysicsWorld mPhysicsWorld;
	private Body mGroundBody;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full screen, landscape only. FillResolutionPolicy stretches the view to fill the
		// display, ignoring aspect, so a 1280x720 screen scales x by 1.6 and y by 1.5.
		EngineOptions engineOptions=new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		// These options are read once when the engine is built, so touch and music needs go here.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
		
	}
	
	/**
	 * Custom layout so the banner can overlay the game. The render surface must be given the
	 * engine as its renderer, since the default view setup is not run.
	 */
	@Override
	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);        
        this.mRenderSurfaceView.setRenderer(mEngine, this);
        // Takes the engine's default surface layout params so the game view keeps its normal size
        // in the FrameLayout.
        final FrameLayout.LayoutParams surfaceViewLayoutParams  = new FrameLayout.LayoutParams(super.createSurfaceViewLayoutParams());
        final AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        		adView.loadAd(new AdRequest());
        // Full width and only banner height. Only the horizontal side is set by the gravity, so
        // the banner rests at the top over the game view.
        final FrameLayout.LayoutParams adViewLayoutParams          = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
        FrameLayout frameLayout = new FrameLayout(this);
                FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
                // Children of a FrameLayout are drawn in the order they are added, so the banner,
                // added after the surface, appears above it.
                frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams );
                frameLayout.addView(adView, adViewLayoutParams);
               setContentView(frameLayout, frameLayoutLayoutParams);
	}
	@Override
	public void onCreateResources() {
		// Static base path on the factory. bg_03.png resolves to assets/gangnam/bg_03.png, and the
		// path stays in effect for later loads until it is changed.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
		 // A single 256x256 texture stores the glyphs for the fonts created on it; BILINEAR
		 // filtering smooths scaling.
		 ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(),  256,  256, TextureOptions.BILINEAR);
		 this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		 this.mBestScore = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);

		    // Fonts and textures draw nothing until load() passes them to the engine's managers.
		    this.mFont.load();
		    this.mBestScore.load();
		    
		    this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
			// Placed at (0, 188) in a 1024x1024 atlas, the image must be at most 1024 wide and 836
			// high.
			this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
			this.mAutoParallaxBackgroundTexture.load();
			
			this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
			// help.png starts at the atlas origin and can fill all 1024x1024.
			this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, this, "help.png", 0, 0);
			this.mBitmapTextureAtlas.load();
			// The red fonts replace the green ones built above, so mFont is red from here on.
			this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.RED);
			this.mBestScore = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.RED);

			    this.mFont.load();
			    this.mBestScore.load();
	}

	@Override
	public Scene onCreateScene() {
		// Logs frames per second from the update loop.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
        this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());
		final Scene scene = new Scene();
		// Black clear colour. The parallax value grows 5 per second, and with the layer's -5
		// factor the strip moves 25 units each second, wrapping at its width.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// y = 480 minus the region height keeps the strip on the bottom edge; for instance, a
		// 300-high image starts at y 180.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack,vertexBufferObjectManager)));
		scene.setBackground(autoParallaxBackground);
		
		float CENTER_X = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
		float CENTER_Y = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;
		// Top-left corner fixed at (190, 62) in camera units.
		final Sprite picture = new Sprite(190, 62, this.mFaceTextureRegion,this.getVertexBufferObjectManager()) {
			

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
					// Only the up event opens the store, so a tap opens it once. startActivity
					// throws ActivityNotFoundException when nothing handles the market: URI, which
					// is caught so the screen stays. Returning true consumes the touch.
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
		// Attaching only draws the sprite; touches reach onAreaTouched only after
		// registerTouchArea.
		scene.attachChild(picture);
		scene.registerTouchArea(picture);
		
		// Text at (300, 430), close to the bottom of the view, in the red mFont.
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
	 * Logs the key code. Back opens the splash screen and returns true, so the default back
	 * behaviour is skipped. Other keys fall through to the base handler.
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
