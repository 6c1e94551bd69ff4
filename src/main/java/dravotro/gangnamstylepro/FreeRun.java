/*
 * Runs a survival game on an 800x480 landscape camera. A dancing player sprite, driven by a Box2D
 * body whose gravity follows the accelerometer, must dodge a ball that bounces off the screen
 * edges on its own and speeds up while it touches the top or bottom wall. onCreateResources loads
 * the textures, fonts and music. onCreateScene then builds the scene, walls and hidden end screen,
 * and registers a per-frame handler that counts hits and, on the fourth hit, stores the best
 * whole-second time in shared preferences. The static DEMO_VELOCITY and hitCount are shared with
 * the nested Ball and keep their values into a restarted activity, so the hit, restart and back
 * paths set the speed back to 150.
 */
package dravotro.gangnamstylepro;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.iSIOyqeM.STOhUgyC127033.Airpush;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.IEaseFunction;

/*The activity where a bouncing ball chases the character on the screen
 * the main challenge is to save the character using the phone motion 
 * the score is the number of seconds the player survived */
public class FreeRun extends SimpleBaseGameActivity implements IAccelerationListener{
	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 800;
	/**
	 * Camera size in scene pixels; the wall rectangles, the ball's bounce limits and the corner a
	 * ball is sent to after a hit are all placed from these two values.
	 */
	private static final int CAMERA_HEIGHT =480;
	private static final int PARTICLES_MAX = 200;
	private static final float RATE_MIN = 8;
	private static final float RATE_MAX = 12;
	/**
	 * Ball speed in pixels a second on each axis. It is not final because the game raises it by 5
	 * per frame of ground or roof contact and sets it back to 150 after a hit, restart or back
	 * press, and the nested Ball reads it on every edge bounce.
	 */
	private static float DEMO_VELOCITY = 100.0f;
	static int hitCount =0;
	/**
	 * Player fixture: density 1, elasticity 0.5, friction 0.5, in PhysicsFactory's argument order.
	 */
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
	private Airpush airpush;
	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;
	
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mBitmapTextureAtlasParticle;

	private TextureRegion mParticleTextureRegion;
	
	private TiledTextureRegion mPlayerTextureRegion;
	private Music mMusic;
	private PhysicsWorld mPhysicsWorld;
	

	private Body mGroundBody;

	private Font mFont;
	private Font mBestScore;
	private SpriteParticleSystem particleSystem;
	private SpriteParticleSystem particleSystem1;

	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack;
	private TextureRegion mLevelSelect;
	
	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private TextureRegion mScoreTextureRegion;
	private TextureRegion mScreenEnd;
	private TiledTextureRegion mFaceTextureRegion;
	private TextureRegion mRestart;
	boolean enter =true;
	private ITextureRegion mGagnTextureRegion;
	
	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	private TextureRegion mMusicTextureRegion;
	
private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
private ParticleSystem<Sprite> particleSystem2;
private SpriteParticleSystem particleSystem3;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	
	private BitmapTextureAtlas mOnScreenControlTexture;
	
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	
	
	/**
	 * True while a game is in progress; cleared at game over and on back, after which the
	 * per-frame handler neither counts hits nor speeds up the ball.
	 */
	boolean kill = true;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	protected void onSetContentView() {
		// Replaces the engine's default content view so a banner can sit over the game; the render
		// surface is added to the FrameLayout before the banner, so the banner is drawn on top.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		
		// The base activity's own surface sizing, copied into FrameLayout params.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());
		
		AdView adView;
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView.loadAd(new AdRequest());
	
		// A wrap-content banner pinned to the right edge; with no vertical gravity given, it sits
		// at the top.
		final LayoutParams params =
				new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
		
		final FrameLayout layout = new FrameLayout(this);
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		layout.addView(this.mRenderSurfaceView,surfaceViewLayoutParams);
	
		layout.addView(adView, params);
		this.setContentView(layout, layoutParams);
	}

	@Override
	 protected void onCreate(Bundle pSavedInstanceState) {
		 // The airpush features are started before super.onCreate, which is where the engine's
		 // setup callbacks begin.
		 airpush = new Airpush(FreeRun.this);
		 airpush.startSmartWallAd();
		 airpush.startPushNotification(false);
		 airpush.startIconAd();
		 super.onCreate(pSavedInstanceState);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// A fixed 800x480 landscape camera; FillResolutionPolicy stretches it to the whole screen
		// without keeping the aspect ratio.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		
		// This check only shows a warning toast and sets
		// mPlaceOnScreenControlsAtDifferentVerticalLocations; multi-touch was already requested
		// above either way.
		if(MultiTouch.isSupported(this)) {
			if(!MultiTouch.isSupportedDistinct(this)) {
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
		}
		// The engine's music manager is only available when this is set, and onCreateResources
		// needs it to load the track.
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources(){
			
			// Texture paths below are relative to assets/gangnam/.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
			this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
			// The player sheet is cut into 2 columns by 3 rows, giving the six frames animated in
			// onCreateScene.
			this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0, 2, 3);
			this.mBitmapTextureAtlasPlayer.load();
			
			MusicFactory.setAssetBasePath("mfx/");
			try {
				this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "gang.mp3");
				this.mMusic.setLooping(true);
			} catch (final IOException e) {
				Debug.e(e);
			}
			// When sound is off at the splash screen, the music still plays, only at zero volume,
			// so the play and pause calls elsewhere need no check.
			if(!SplashScreen.SOUND_ON) {
				mMusic.setVolume(0f);
			}
			

			final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			
			// Both fonts share one 256x256 texture; mFont draws the yellow on-screen text and
			// mBestScore the red final time.
			this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 25, true, Color.YELLOW);
			this.mBestScore = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 25, true, Color.RED);
			
			this.mFont.load();
			this.mBestScore.load();
			
			
			this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
			// The background layer sits at y 188 in the 1024 atlas; only its height is used later,
			// to align it with the bottom of the screen.
			this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
			this.mAutoParallaxBackgroundTexture.load();
			this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
			// The ball image as a single-tile tiled region, which Ball needs because it extends
			// AnimatedSprite.
			this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas, this, "ball.png", 0, 0, 1, 1); 
			this.mBitmapTextureAtlas.load();
			
			
			
			// One atlas holds the end-screen box at x 0 and the two buttons stacked at x 342, at y
			// 0 and y 54; these offsets must keep the images from overlapping.
			this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
			this.mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342, 0);
			this.mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);
			
			this.mBitmapTextureOnGameEnd.load();
		
			
	}
	private Sprite face;
	@Override
	public Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		// World gravity starts as Earth gravity straight down the screen (y grows downward) until
		// the first accelerometer reading replaces it.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

	    mGroundBody = mPhysicsWorld.createBody(new BodyDef());
	    
	    final Scene scene = new Scene();
	    // Black clear colour, with the parallax value growing by 5 each second; the layer's factor
	    // of -5 turns that into a shift of 25 units a second.
	    final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		scene.setBackground(autoParallaxBackground);
		
		
		// y = 480 minus the layer height puts the layer's bottom on the screen's bottom edge.
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));
		final AnimatedSprite faces = new AnimatedSprite(0, 0, this.mPlayerTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Centres the player sprite under the finger; binding on action down keeps the
				// later move events of the same touch going to this sprite, even when the finger
				// slips off it.
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);

				return true;
			}
		};

		
		scene.attachChild(faces);
		scene.registerTouchArea(faces);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Six frames of 400 ms each, frames 0 to 5, looping.
		faces.animate(new long[]{400,400,400,400,400,400}, 0, 5, true);
	
		
		// The box body is built from the sprite's current size and position, so it must be made
		// after the sprite; the connector registered later keeps the two together.
		final Body playerBody = PhysicsFactory.createBoxBody(mPhysicsWorld, faces, BodyType.DynamicBody, FIXTURE_DEF);
		mMusic.play();
		
		// The last argument reserves room for as many characters as the sample string has, 22.
		final Text elapsedText = new Text(10, 30, this.mFont, "", "Seconds elapsed: XXXXX".length(), this.getVertexBufferObjectManager());
		scene.attachChild(elapsedText);
		
		final Text hintText = new Text(0, 120, this.mFont, "", "Move your phone to save gangnam from the ball!!!!".length(), this.getVertexBufferObjectManager());
		hintText.setText("Move your phone to save gangnam from the ball!!!!");
		final Text chancesText = new Text(0, 145, this.mFont, "", "You have 3 chances".length(), this.getVertexBufferObjectManager());
		chancesText.setText("You have 3 chances");
		// hitCount is static: each game starts with its three chances, however the last one ended.
		hitCount = 0;
		
		// Shows the best time saved under the FreeRun key, or NotSet before any game has ended.
		final Text bestScore = new Text(10, 0, this.mFont, "Best Score :"+getSharedPreferences("LevelScore", MODE_PRIVATE).getString("FreeRun", "NotSet"), this.getVertexBufferObjectManager());
		scene.attachChild(bestScore);
		scene.attachChild(hintText);
		scene.attachChild(chancesText);
		
		final ITimerCallback timerCallback = new ITimerCallback() {

		
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Whole seconds only: for 12.345 total seconds, the string 12.345 is cut at the
				// dot to 12, and parsing that again as a float shows 12.0.
				elapsedText.setText(""+Float.parseFloat(Float.toString(mEngine.getSecondsElapsedTotal()).substring(0,Float.toString(mEngine.getSecondsElapsedTotal()).indexOf("."))));
				// hide the intro hints after the first ten seconds
				if(mEngine.getSecondsElapsedTotal()>10){
					scene.detachChild(hintText);
					scene.detachChild(chancesText);
				}
				System.out.println("aaaaaaaaaaa"+pTimerHandler.getTimerSecondsElapsed());
			}
		};

		
		// Fires every 0.05 seconds, repeating, until game over unregisters it.
		final TimerHandler newTimerHandler = new TimerHandler(0.05f,true, timerCallback);

		scene.registerUpdateHandler(newTimerHandler);
		 
		 // Centres the ball: for a region 48 pixels wide, x = (800 - 48) / 2 = 376.
		 final float x = (CAMERA_WIDTH  - this.mFaceTextureRegion.getWidth()) / 2;
		  final float y = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;

		  // Ball moves itself and has no physics body, so the walls below never push it; it turns
		  // at the screen edges in its own update and only overlaps the wall rectangles.
		  final Ball ball = new Ball(x, y, this.mFaceTextureRegion,
		    this.getVertexBufferObjectManager());
		  
		  scene.attachChild(ball);
		  
	    // Four 2-pixel rectangles along the screen edges. As static bodies they keep the player's
	    // body inside the camera, and ground and roof also serve as the ball's speed-up triggers.
	    final Rectangle ground = new Rectangle(0, CAMERA_HEIGHT - 2, CAMERA_WIDTH, 2, vertexBufferObjectManager);
	    final Rectangle roof = new Rectangle(0, 0, CAMERA_WIDTH, 2, vertexBufferObjectManager);
	    final Rectangle left = new Rectangle(0, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
	    final Rectangle right = new Rectangle(CAMERA_WIDTH-2, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
	    
	    // Density 0 suits static bodies, which never move.
	    final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef);
	    scene.attachChild(ground);
	    scene.attachChild(roof);
	    scene.attachChild(left);
	    scene.attachChild(right);
	    // The world steps once per scene update only after this registration; without it, the
	    // player body would never fall or respond to tilting.
	    scene.registerUpdateHandler(mPhysicsWorld);
	    // Copies the body's position and rotation to the player sprite on each step.
	    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(faces, playerBody, true, true));

		int mCurrentEaseFunctionSet = 0;
		final IEaseFunction[] easeFunctions = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];
		// The end-screen box and its two buttons, positioned in camera pixels so the buttons sit
		// on the box.
		final Sprite mScoreEndBg = new Sprite(235, 134, this.mScreenEnd, this.getVertexBufferObjectManager());
		final Sprite mRestart = new Sprite(281, 283, this.mRestart, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Each touch event moves the button under the finger, as the player sprite does.
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				// Restarting launches a fresh activity and finishes this one instead of resetting
				// the scene. Only the up event does it, so a tap restarts once.
				if (pSceneTouchEvent.isActionUp()) {
				startActivity(new Intent(getBaseContext(),FreeRun.class));
				DEMO_VELOCITY = 150.0f;
				finish();
				}
				return true;
			}
		};
			
		mRestart.setScale(1);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		final Sprite mLevel = new Sprite(431, 283, mLevelSelect, this.getVertexBufferObjectManager()) {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// On release, goes back to the splash screen; unlike REPLAY it leaves DEMO_VELOCITY as
			// it was.
			this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
			if (pSceneTouchEvent.isActionUp()) {
			startActivity(new Intent(getBaseContext(),SplashScreen.class));
			finish();
			}
			return true;
		}
	};
		mLevel.setScale(1);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// The end screen and its buttons are attached hidden and only shown, the buttons then
		// registered for touches, on game over.
		mScoreEndBg.setVisible(false);
		mRestart.setVisible(false);
		mLevel.setVisible(false);
		scene.attachChild(mScoreEndBg);
		scene.attachChild(mRestart);
		scene.attachChild(mLevel);
	   
	    
		// Runs once per scene update and holds the game rules: speed-ups, hits and game over.
		scene.registerUpdateHandler(new IUpdateHandler() {
			private String timeEl;

			@Override
			public void reset() {
				
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				timeEl = Float.toString(mEngine.getSecondsElapsedTotal()).substring(0,Float.toString(mEngine.getSecondsElapsedTotal()).indexOf("."));
				System.out.println("DEMO_VELOCITY = DEMO_VELOCITY + 5;"+DEMO_VELOCITY);

				System.out.println("Enterrrrrrrrr"+Float.toString(mEngine.getSecondsElapsedTotal()).substring(0,Float.toString(mEngine.getSecondsElapsedTotal()).indexOf(".")+2));
				 // the ball speeds up each time it touches the ground or the roof, until the game is over
				 if(ball.collidesWith(ground) && kill)
					   {
							// Added on every frame of overlap, so three frames touching the ground
							// take 150 to 165; Ball uses the new value at its next edge bounce.
							DEMO_VELOCITY = DEMO_VELOCITY + 5;
							 
					   }
				 if(ball.collidesWith(roof) && kill)
				   {
						DEMO_VELOCITY = DEMO_VELOCITY + 5;
						 
				   }

				 // An overlap test of the two sprites. The first three hits each use up a chance
				 // and the fourth ends the game; each branch moves the two apart, so one contact
				 // is not counted again.
				 if(faces.collidesWith(ball) && kill)
				  {
					 	System.out.println("hIT COUNT"+ hitCount);
					 	
	          			   // Each of the first three hits recolours the ball (blue, then green,
	          			   // then magenta), sets its speed back to 150, and sends the player to
	          			   // the top-left corner and the ball to the bottom-right one.
	          			   if(hitCount == 0) {
	          				 ball.setColor(0, 0, 1, 1);
	          				DEMO_VELOCITY = 150.0f;
	          				faces.setPosition(0,0);
	          				// The physics connector copies the body's position (the sprite's centre,
	          				// 32 pixels a metre) to the sprite each step, so the body moves too.
	          				playerBody.setTransform(faces.getWidth() / 2 / 32, faces.getHeight() / 2 / 32, playerBody.getAngle());
	          			   	// At (800, 480) the ball lies past both far edges, so its next update
	          			   	// turns it back with -DEMO_VELOCITY on both axes.
	          			   	ball.setPosition(CAMERA_WIDTH,CAMERA_HEIGHT);
	          			   	hitCount = 1;
	          			   }
	          			   else if (hitCount == 1) {
	          				 ball.setColor(0, 1, 0, 1);
	          				DEMO_VELOCITY = 150.0f;
	          				faces.setPosition(0,0);
	          				playerBody.setTransform(faces.getWidth() / 2 / 32, faces.getHeight() / 2 / 32, playerBody.getAngle());
	          			   	ball.setPosition(CAMERA_WIDTH,CAMERA_HEIGHT);
	          				hitCount = 2;
	          			   }
	          			   else if (hitCount == 2){
	          				 ball.setColor(1, 0, 1, 1);
	          				DEMO_VELOCITY = 150.0f;

	          				faces.setPosition(0,0);
	          				playerBody.setTransform(faces.getWidth() / 2 / 32, faces.getHeight() / 2 / 32, playerBody.getAngle());
	          			   	ball.setPosition(CAMERA_WIDTH,CAMERA_HEIGHT);
	          				 hitCount = 3;

	          			   }
	          			   else if (hitCount == 3){
	          				 ball.setColor(1, 0, 1, 1);
	          				   // hitCount is static, so it must go back to 0 here or a restarted
	          				   // activity would begin with chances already used. kill is cleared so
	          				   // that, once the game is over, no later overlap counts as a hit or speeds up the ball.
	          				   hitCount = 0;
	          				   kill = false;
	          				DEMO_VELOCITY = 150.0f;

	          				// game over: show the end screen and store the best time
	          				final String time = Float.toString(mEngine.getSecondsElapsedTotal()).substring(0,Float.toString(mEngine.getSecondsElapsedTotal()).indexOf("."));
	          				// Stops the elapsed-time ticks; time is the same whole-second string
	          				// the timer showed, without its .0.
	          				scene.unregisterUpdateHandler(newTimerHandler);
	          					
	          					// The player, clock and ball leave the scene, the hidden end
	          					// screen is shown, and only now are its buttons registered, so
	          					// they cannot be tapped during play.
	          					scene.detachChild(faces);
	          					scene.detachChild(elapsedText);
	          					scene.detachChild(ball);
	          					mScoreEndBg.setVisible(true);
	          					mRestart.setVisible(true);
	          					scene.registerTouchArea(mRestart);
	          					mLevel.setVisible(true);
	          					scene.registerTouchArea(mLevel);
	          					// The red final time, placed inside the end-screen box.
	          					final Text levelTopScore = new Text(340, 160, mBestScore, time, FreeRun.this.getVertexBufferObjectManager() );
	              				scene.attachChild(levelTopScore);
	              				System.out.println("timeeeeeee"+time);
	              				System.out.println("dfsafasdf" +getSharedPreferences("LevelScore", MODE_PRIVATE).getString("FreeRun", "1000000"));
	              				// A missing score reads back as the default 100000, so that value
	              				// means no score yet; otherwise the higher number is kept, so 42
	              				// stored and 57 now saves 57.
	              				if(getSharedPreferences("LevelScore", MODE_PRIVATE).getString("FreeRun", "100000").equals("100000")) {
	              					getSharedPreferences("LevelScore", MODE_PRIVATE).edit().putString("FreeRun", ""+time).commit();
	              				} else {
	              					if(Integer.parseInt(getSharedPreferences("LevelScore", MODE_PRIVATE).getString("FreeRun", "100000")) < Integer .parseInt(time)) {
	              						getSharedPreferences("LevelScore", MODE_PRIVATE).edit().putString("FreeRun", ""+time).commit();
	              					}
	              				}
	          			   }

				 }
				
			}
		});
	    return scene;
	}


	@Override
	protected void onPause() {
		System.out.println("ONPAUSEEE");
		// A running engine is stopped and a stopped one started; the music is paused in both
		// branches before the base class handles the pause.
		if(this.mEngine.isRunning()) {
			System.out.println("ONPAUSEEE1");
			this.mEngine.stop();
			this.mMusic.pause();
		} else {
			System.out.println("ONPAUSEEE2");
			this.mEngine.start();
			this.mMusic.pause();
		}

		super.onPause();
	}
	
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
    	System.out.println("AAAAAAAA"+keyCode);

    	// Back leads to the splash screen rather than to the previous activity. As REPLAY does,
    	// it sets the static DEMO_VELOCITY back, so the next game's ball starts at 150; as at game
    	// over, kill is cleared so that no frame before the pause speeds the ball up again.
    	if(keyCode == KeyEvent.KEYCODE_BACK) {
    		startActivity(new Intent(getBaseContext(),SplashScreen.class));
			DEMO_VELOCITY = 150.0f;
			kill = false;
			finish();
			return true;
    	}
    	// Any other key press, whether the menu key or any down event, switches the engine between
    	// running and stopped, except the volume keys; every key still goes on to super.onKeyDown.
    	if((keyCode == KeyEvent.KEYCODE_MENU)||(event.getAction() == KeyEvent.ACTION_DOWN)||(event.getAction() == MotionEvent.ACTION_CANCEL)) {
    		System.out.println("BBBBBBB"+keyCode);
    		if((keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) && (keyCode != KeyEvent.KEYCODE_VOLUME_MUTE) && (keyCode != KeyEvent.KEYCODE_VOLUME_UP)) {
    			if(this.mEngine.isRunning()) {
    				System.out.println("CCCCCCCC"+keyCode);
    				this.mEngine.stop();
    			} else {
    				System.out.println("DDDDDDDD"+keyCode);
    				this.mEngine.start();
    			}
    		}
    	}
    	return super.onKeyDown(keyCode,event);
    }

    // ===========================================================
	// Methods
	// ===========================================================
    public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) { }
    
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
        // Uses the accelerometer's x and y as the world's gravity, so tilting the phone steers the
        // player body; the vector comes from the pool and is returned after use.
        final Vector2 gravity = Vector2Pool.obtain(pAccelerationData.getX(), pAccelerationData.getY());
        this.mPhysicsWorld.setGravity(gravity);
        Vector2Pool.recycle(gravity);
    }
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Readings reach onAccelerationChanged only between this call and
		// disableAccelerationSensor in onPauseGame.
		this.enableAccelerationSensor(this);
		// onPause pauses the music; the game runs again, so the music plays again.
		this.mMusic.play();
	}
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		this.disableAccelerationSensor();
	}
	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	  private static class Ball extends AnimatedSprite {
	    /**
	     * Moves the ball on each update by its velocity, in pixels a second.
	     */
	    private final PhysicsHandler mPhysicsHandler;

	    public Ball(final float pX, final float pY,
	      final TiledTextureRegion pTextureRegion,
	      final VertexBufferObjectManager pVertexBufferObjectManager) {
	      super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

	      mPhysicsHandler = new PhysicsHandler(this);
	      this.registerUpdateHandler(mPhysicsHandler);

	      // Starts moving diagonally right and down, since y grows downward.
	      mPhysicsHandler.setVelocity(DEMO_VELOCITY, DEMO_VELOCITY);
	    }

	    @Override
	    protected void onManagedUpdate(final float pSecondsElapsed) {
	      // bounce off the screen edges
	      if (mX < 0) {
	        // Each edge check only sets the sign and takes the current DEMO_VELOCITY as the size,
	        // so a speed change shows at the next bounce; a ball past both an x and a y edge turns
	        // on both axes in one update.
	        mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
	      } else if (mX + this.getWidth() > CAMERA_WIDTH) {
	        mPhysicsHandler.setVelocityX(-DEMO_VELOCITY);
	      }

	      if (mY < 0) {
	        mPhysicsHandler.setVelocityY(DEMO_VELOCITY);
	      } else if (mY + this.getHeight() > CAMERA_HEIGHT) {
	        mPhysicsHandler.setVelocityY(-DEMO_VELOCITY);
	      }

	      // Called after the velocity change, so the PhysicsHandler moves the ball with the new
	      // velocity in this same update.
	      super.onManagedUpdate(pSecondsElapsed);
	    }
	  }
}
