/*
 * Runs one timed level of a dodging game on an 800x480 landscape camera. The player steers a small
 * sprite from the left edge toward an animated goal sprite in the top-right corner, without
 * touching any of 24 short horizontal lines. Two on-screen analog sticks drive the player: one
 * sets its velocity and the other its rotation. The engine base class calls onCreateEngineOptions,
 * onCreateResources and onCreateScene in that order, so every texture, font and the music are
 * ready when the scene is built. A per-frame update handler holds the game logic: a line hit
 * restarts this activity, while reaching the goal freezes the timer, saves the best time and a
 * clear flag in shared preferences, shows corner fireworks and slides in a star rating with replay
 * and level-select buttons. onPause and onKeyDown stop or start the engine, and Back returns to
 * SplashScreen.
 */
package dravotro.gangnamstylepro;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.iSIOyqeM.STOhUgyC127033.Airpush;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Texture regions, fonts, music and particle systems are fields so onCreateResources can fill them
 * before onCreateScene reads them; most scene objects are locals captured by the anonymous
 * handlers instead.
 */
public  class CopyOfLevelTwoActivity extends SimpleBaseGameActivity {
	 /**
	  * Each of the four corner particle systems keeps at most 200 live particles and spawns
	  * between 8 and 12 per second.
	  */
	 private static final int PARTICLES_MAX = 200;
	 private static final float RATE_MIN = 8.0f ;
	 private static final float RATE_MAX = 12.0f ;
	/**
	 * All scene coordinates use this 800x480 space; the bounds checks in the velocity stick and
	 * the HUD positions are written against these numbers.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	private Font mFont;
	private Camera mCamera;
	private PhysicsWorld mPhysicsWorld;
	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	private Music mMusic;
    private Font mFontScore;
	private TextureRegion mParticleTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private Body mGroundBody;
	private Font mBestScore;
	private ITextureRegion mFaceTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private TiledTextureRegion mPlayerTextureRegion;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private TextureRegion mMusicTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private TextureRegion mScoreTextureRegion;
	/**
	 * Set only when the device reports multitouch but cannot tell fingers apart; onCreateScene
	 * then moves the rotation stick to the top edge.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	 /**
	  * The four corner firework emitters; they stay hidden until the goal is reached and are
	  * hidden again on any frame without the goal collision.
	  */
	 private SpriteParticleSystem particleSystem3;
	 private SpriteParticleSystem particleSystem;
	 private SpriteParticleSystem particleSystem1;
	 private ParticleSystem<Sprite> particleSystem2;
	private ITextureRegion mGagnTextureRegion;
	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	 private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	 private TextureRegion mParallaxLayerBack;
	 /**
	  * One-, two- and three-star ratings, all drawn at the same spot on the end screen; only the
	  * one matching the finishing time is attached.
	  */
	 private TextureRegion mLevelStar;
	 private TextureRegion mLevelStarTwo;
	 private TextureRegion mLevelStarThree;
	 private TextureRegion mRestart;		private Airpush airpush;
	 private TextureRegion mLevelSelect;
	 private TextureRegion mScreenEnd;




	@Override
	public EngineOptions
onCreateEngineOptions() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);
		// Multitouch is requested so both analog sticks can be held at once; the checks below only
		// decide where the second stick goes and what the user is told.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		if(MultiTouch.isSupported(this)) {
			if(!MultiTouch.isSupportedDistinct(this)) {
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
		}
		// Without this the engine provides no music manager for MusicFactory to use in
		// onCreateResources.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		
		
		return engineOptions;
	}
	@Override
	public void onCreateResources() {
		// Every createFromAsset call below resolves its file name against this assets folder, and
		// each region must fit inside its atlas at the given x,y offset.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
		mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		// This region is the player sprite's texture, and its size also feeds the sprite bounds
		// used for collisions.
		mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "line.png", 0, 0);
		mBitmapTextureAtlas.load();
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		// Base and knob share one 256x128 atlas, so the knob is placed 128 px to the right of the
		// base.
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();
		
		mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
		// gang.png is split into 2 columns by 3 rows, giving the six frames the goal sprite cycles
		// through.
		mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0,2,3);
		mBitmapTextureAtlasPlayer.load();
		mBitmapTextureAtlasMusic = new BitmapTextureAtlas(
				this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlasMusic, this, "strip_top.png", 182, 427);
		mBitmapTextureAtlasMusic.load();
	
		mBitmapTextureAtlasScore = new BitmapTextureAtlas(
				this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlasScore, this, "strip_playing.png", 107, 0);
		mBitmapTextureAtlasScore.load();
		// The fire particle texture shared by all four particle systems.
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this, "particle_fire.png", 0, 0);
		this.mBitmapTextureAtlasParticle.load();
		
		

		// Music comes from the mfx folder; looping keeps the track going until a win, a line hit
		// or onPause pauses it.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "gang.mp3");
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// With sound off the track still plays at zero volume, so isPlaying keeps working as the
		// once-only win guard in the update handler.
		if(!SplashScreen.SOUND_ON)
			mMusic.setVolume(0.0f);
		final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR);

		// 15 px bold green font used by the timer, best-score and level labels.
		this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		this.mBestScore = new Font(this.getFontManager(), new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		this.mFont.load();
		this.mBestScore.load();
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		// The background layer sits at y 188 in a 1024x1024 atlas; onCreateScene anchors it to the
		// bottom edge by subtracting its height from 480.
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
		this.mAutoParallaxBackgroundTexture.load();
		// Larger 30 px black font for the finishing time shown on the end screen.
		this.mFontScore = new Font(this.getFontManager(), new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);
		this.mFontScore.load();
		// One 1024x480 atlas holds the popup background, both buttons and the three stars side by
		// side at x 0, 342, 500, 651 and 803; it is loaded once after every region is placed.
		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
		
		
		this.mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342, 0);
		this.mLevelSelect= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);
		
		this.mLevelStar =   BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500, 0);
		this.mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651, 0);
		this.mLevelStarThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803, 0);

		this.mBitmapTextureOnGameEnd.load();
		
	}

	@Override
	public Scene onCreateScene() {
		// Logs the frame rate to the debug output.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
        this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

		
		final Scene scene = new Scene();
		 int mCurrentEaseFunctionSet = 0;
		 

		 
		 
		 
		// Black clear colour and a parallax change rate of 5 per second; the single layer with
		// factor -5 scrolls continuously.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));
		scene.setBackground(autoParallaxBackground);
		// Takes the first set of ease functions from SplashScreen.EASEFUNCTIONS; entry 0 of that
		// set drives every slide-in on the end screen.
		final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];
		 // End-screen sprites are built now but attached only in the win branch of the update
		 // handler, which slides them from far below the screen into these positions.
		 Sprite mScoreEndBg = new Sprite(235,134,mScreenEnd, getVertexBufferObjectManager());
		 Sprite mStar = new Sprite(325,220,mLevelStar, getVertexBufferObjectManager());
		 Sprite mStarTwo = new Sprite(325,220,mLevelStarTwo, getVertexBufferObjectManager());
		 Sprite mStarThree = new Sprite(325,220,mLevelStarThree, getVertexBufferObjectManager());
		 // While pressed, the button follows the finger; releasing it starts a fresh copy of this
		 // activity and finishes the current one. It only gets touches once the win branch
		 // registers it as a touch area.
		 Sprite mRestart = new Sprite(281,283,this.mRestart,getVertexBufferObjectManager()) {		
				@Override
				public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					if (pSceneTouchEvent.isActionUp()) {
						startActivity(new Intent(getBaseContext(),CopyOfLevelTwoActivity.class));
						finish();
					}
					return true;
				};
			};
			mRestart.setScale(1.0f);	
			// Binding on action down sends the move and up events to the sprite first pressed,
			// even when the finger drifts off it.
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			 
			 // Same drag-and-release behaviour as the replay button, but the release opens
			 // SelectLevel.
			 Sprite mLevel = new Sprite(431,283,mLevelSelect, getVertexBufferObjectManager()) {
					
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
							final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
								pSceneTouchEvent.getY() - this.getHeight() / 2);
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(getBaseContext(),SelectLevel.class));
							finish();
						}
						return true;
					};
				};
		
		
			 mLevel.setScale(1.0f);	
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			
		final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;
		
		new LoopEntityModifier(
				new ParallelEntityModifier(
						new RotationModifier(6, 0, 360),
						
						new SequenceEntityModifier(
								new ScaleModifier(3, 1.0f,1.5f),
								new ScaleModifier(3, 1.5f,1.0f)
										
				)));

		 // Only slots 0 to 23 are filled by the two loops below and checked in the update handler;
		 // the remaining slots stay null.
		 final Line[] line = new org.andengine.entity.primitive.Line[50];
		
		
		// First diagonal: line[0..11], each a 32 px horizontal segment centred on (i*30, i*40);
		// for example, i=3 gives (74,120) to (106,120).
		for (int i = 0 ; i <=11 ; i++) {
			
			line[i] = new Line(i*30+0 -16, i*40 + 0, i *30 +0 +16,   i*40 +0, this.getVertexBufferObjectManager());
			scene.attachChild(line[i]);
			
		}
		
		// Second diagonal: i from 2 to 13 fills line[12..23], centred on (i*70, i*40); i=2 gives
		// (124,80) to (156,80), while i=13 gives (894,520) to (926,520), outside the 800x480
		// camera.
		for (int i = 2 ; i <=13 ; i++) {
			line[i+10] = new Line(i*70+0 -16, i*40 + 0, i *70 +0 +16,   i*40 +0, this.getVertexBufferObjectManager());
			scene.attachChild(line[i+10]);
			
		}
		
        
        // The goal sprite, placed at the top-right corner by setting x to the camera width minus
        // one tile width.
        final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH-mPlayerTextureRegion.getWidth(), 0, mPlayerTextureRegion, this.getVertexBufferObjectManager()) {
    		
    		@Override
    		public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
    				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
    					pSceneTouchEvent.getY() - this.getHeight() / 2);
    			
    			return true;
    		};
    	}; 
    	faces.setScale(1.0f);
        scene.attachChild(faces);
        scene.setTouchAreaBindingOnActionDownEnabled(true);
        // Six frames of 400 ms each, frames 0 to 5, looping; the win branch stops it on frame 2.
        faces.animate(new long[]{400, 400, 400, 400, 400, 400}, 0, 5, true);
		
		/* Create the face and add it to the scene. */
		final Sprite face = new Sprite(10, 240, this.mFaceTextureRegion, this.getVertexBufferObjectManager());
		// PhysicsHandler moves the face on each update by the velocity the left stick sets, so
		// speeds are in pixels per second.
		final PhysicsHandler physicsHandler = new PhysicsHandler(face);
		face.registerUpdateHandler(physicsHandler);
		scene.attachChild(face);
        

		
		
		/* Velocity control (left). */
		final float velocityOnScreenControlBaseX = 0;
		// Subtracting the base height puts the left stick on the bottom edge.
		final float velocityOnScreenControlBaseY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
		
		// The 0.1f argument is the interval in seconds at which the stick reports its knob
		// position through onControlChange.
		final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(velocityOnScreenControlBaseX, velocityOnScreenControlBaseY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				{
					// The face moves only while its top-left corner is strictly inside 0..780 by
					// 0..460; a full knob deflection of 1 gives 100 px per second.
					if(face.getX()>0 && face.getX()<CAMERA_WIDTH-20&&face.getY()>0 && face.getY()<CAMERA_HEIGHT-20 )
					{
					physicsHandler.setVelocity(pValueX * 100, pValueY * 100);
					}
					else
					{
						// Outside those bounds the face stops, and each out-of-range axis is
						// pushed 5 px back per stick update; for example, x=783 becomes 778, which
						// is inside again, so the next update restores movement.
						physicsHandler.setVelocity(pValueX * 0, pValueY * 0);
						if(face.getX()>CAMERA_WIDTH-20)
						{
							face.setX(face.getX()-5.0f);
						}
						if(face.getY()>CAMERA_HEIGHT-20)
						{
							face.setY(face.getY()-5.0f);
						}
						if(face.getX()<0)
						{
							face.setX(face.getX()+5.0f);
						}
						if(face.getY()<0)
						{
							face.setY(face.getY()+5.0f);
						}
					}
				}
			}
			
			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
				/* Nothing. */
			}
		});
		velocityOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		velocityOnScreenControl.getControlBase().setAlpha(0.5f);
		scene.setChildScene(velocityOnScreenControl);

		/* Rotation control (right). */
		final float rotationOnScreenControlBaseX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();
		// With the vertical-locations flag the rotation stick goes to the top-right corner;
		// otherwise it goes to the bottom-right.
		final float rotationOnScreenControlBaseY = mPlaceOnScreenControlsAtDifferentVerticalLocations ? 0 : CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();

		final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationOnScreenControlBaseX, rotationOnScreenControlBaseY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				// A centred knob is ignored so the face keeps its last heading. atan2(x, -y) turns
				// clockwise from straight up: knob up (0,-1) gives 0 degrees and knob right (1,0)
				// gives 90.
				if(pValueX != 0 || pValueY != 0) {
					face.setRotation(MathUtils.radToDeg((float)Math.atan2(pValueX, -pValueY)));
				}
			}
			
			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
				/* Nothing. */
			}
		});
		rotationOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		rotationOnScreenControl.getControlBase().setAlpha(0.5f);
		// Nesting the rotation stick as a child scene of the velocity stick layers both controls
		// over the game scene.
		velocityOnScreenControl.setChildScene(rotationOnScreenControl);
		
		
		
		

		// Bottom-left emitter, 32 px left of the screen and 32 px above the bottom; particles move
		// right at 35 to 45 px/s and up to 10 px/s upward, and the (5,-11) acceleration curves
		// them further up.
		particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-32,CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		// Additive blending adds each spark's alpha-weighted colour to what is already drawn, so
		// overlapping sparks brighten.
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, -10));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, -11));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		// Each particle lives 6.5 s. It scales from 0.5 to 2 over the first 5 s, shifts from
		// yellow to white between 2.5 and 5.5 s, and fades from opaque to invisible between 2.5
		// and 6.5 s, so it vanishes just as it expires.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2.0f));
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 1, 1, 0, 1));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1.0f, 0.0f));
		
		scene.attachChild(particleSystem);

		// Bottom-right twin: it starts at the right edge, mirrors the X velocity and acceleration,
		// and shifts from green to white.
		particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, -10));
		particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, -11));
		particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 1, 0));
		particleSystem1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2.0f));
		particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 1, 1, 0, 1));
		particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1.0f, 0.0f));
		
		scene.attachChild(particleSystem1);

		// Top-left emitter: positive Y velocity and acceleration send particles down and to the
		// right, blue fading to white.
		particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32,0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, 10));
		particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 11));
		particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 0, 1));
		particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2.0f));
		particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 0, 1, 1, 1));
		particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1.0f, 0.0f));


		scene.attachChild(particleSystem2);
		
		// Top-right emitter: particles travel down and to the left, red fading to white.
		particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, 10));
		particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, 11));
		particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
		particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2.0f));
		particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 0, 1, 0, 1));
		particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1.0f, 0.0f));
		
		
		scene.attachChild(particleSystem3);
		
		// The systems keep updating while hidden, since visibility only affects drawing, so sparks
		// already in flight appear as soon as the win branch shows them.
		particleSystem3.setVisible(false);
		particleSystem2.setVisible(false);
		particleSystem1.setVisible(false);
		particleSystem.setVisible(false);
		
		
		// Music starts with the scene; the update handler's non-goal branch calls play on every
		// frame, which is how it resumes after any pause.
		this.mMusic.play();
        
        // Two decorative strips along the top and bottom of the HUD.
        final Sprite faceScore = new Sprite(107, 0, this.mMusicTextureRegion, this.getVertexBufferObjectManager());
        scene.attachChild(faceScore);
        
        final Sprite faceMusic = new Sprite(182, 457, this.mScoreTextureRegion, this.getVertexBufferObjectManager());
        scene.attachChild(faceMusic);
        
        // The capacity is the length of the sample string, 22 characters, which is enough for the
        // engine time text the timer writes.
        final Text elapsedText = new Text(107, 0, this.mFont, "", "Seconds elapsed: XXXXX".length(), this.getVertexBufferObjectManager());
		// Shows the best time stored under key TwoNew in the LevelScore preferences, or NotSet
		// before the first win.
		final Text bestScore = new Text(350, 0, this.mFont, "Best Score :"+getSharedPreferences("LevelScore", MODE_PRIVATE).getString("TwoNew","NotSet"), this.getVertexBufferObjectManager());
		scene.attachChild(bestScore);
        scene.attachChild(elapsedText);
		final Text level = new Text(630, 0, this.mFont, "Level : 11", this.getVertexBufferObjectManager());
        scene.attachChild(level);
        // Every 0.05 s the label shows the engine's total elapsed seconds; unregistering this
        // handler on a win freezes the shown time.
        ITimerCallback timerCallback= new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				elapsedText.setText(""+mEngine.getSecondsElapsedTotal());
				
			}
		};
		
		final TimerHandler newTimerHandler =new TimerHandler(0.05f, true, timerCallback);
        scene.registerUpdateHandler(newTimerHandler);
		
		// Runs once per frame and holds the game logic: the goal check first, then the 24 obstacle
		// lines.
		scene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
				
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				
				if(faces.collidesWith(face))
				{
					
					
						
					
					
					// isPlaying acts as a once-only guard. The block pauses the music at once, and
					// the detached face keeps its last position, so later frames still see the
					// collision but skip this block.
					if(mMusic.isPlaying())
					{
						mMusic.pause();
						faces.stopAnimation(2);
						particleSystem3.setVisible(true);
						particleSystem2.setVisible(true);
						particleSystem1.setVisible(true);
						particleSystem.setVisible(true);
						
						// Times are stored as strings and compared as floats, and the default
						// 1000000 makes the first win always save. For example, a stored 9.5 and a
						// current 8.2 replace the entry with 8.2.
						if(Float.parseFloat(getSharedPreferences("LevelScore", MODE_PRIVATE).getString("TwoNew","1000000"))>mEngine.getSecondsElapsedTotal())
						{
							
							getSharedPreferences("LevelScore", MODE_PRIVATE).edit().putString("TwoNew", ""+ mEngine.getSecondsElapsedTotal()).commit();
						}
						scene.unregisterUpdateHandler(newTimerHandler);
						// Stores Clear under LevelThreeNew in the Level preferences; commit writes
						// synchronously before the end screen is built.
						getSharedPreferences("Level", MODE_PRIVATE).edit().putString("LevelThreeNew", "Clear").commit();
						scene.detachChild(elapsedText);
						scene.detachChild(level);
						scene.detachChild(bestScore);
						scene.detachChild(face);
						
						// Rating from the finishing time: below 8.7 s gives three stars, above 8.7
						// and below 12 gives two, and anything else, including exactly 8.7, gives
						// one.
						String time = mEngine.getSecondsElapsedTotal()+""; 
						if(Double.parseDouble(time)<8.7)
						{
							System.out.println("Double1"+time);
							// Slides for 1 s from (0,2200), far below the screen, to the resting
							// spot (325,220), using the chosen ease function.
							mStarThree.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStarThree);
						}
						else if(Double.parseDouble(time)>8.7&&Double.parseDouble(time)<12)
						{
							System.out.println("Double2"+time);
							
							mStarTwo.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStarTwo);
						}
						else
						{
							System.out.println("Double3"+time);
							
							mStar.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStar);
						}
						
						
						// The popup and buttons slide in the same way, each starting at ten times
						// its final y; the buttons become touchable only when they are registered
						// below.
						mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0, 235, 1340, 134, currentEaseFunctionsSet[0]));
						mRestart.registerEntityModifier(new MoveModifier(1, 0, 281, 2830, 283, currentEaseFunctionsSet[0]));
						mLevel.registerEntityModifier(new MoveModifier(1, 0, 431, 2830, 283, currentEaseFunctionsSet[0]));
						scene.attachChild(mScoreEndBg);
						scene.attachChild(mRestart);
						scene.registerTouchArea(mRestart);
						scene.attachChild(mLevel);
						scene.registerTouchArea(mLevel);
						
						 // Shows the final time in the 30 px font on the popup.
						 Text levelTopScore = new Text(340, 160, mFontScore, time, getVertexBufferObjectManager());
				        scene.attachChild(levelTopScore);
												
					}
					
					
					
					
					
				}
				else
				{
					// On any frame without the goal collision the music resumes and the fireworks
					// are hidden again.
					mMusic.play();
					particleSystem3.setVisible(false);
					particleSystem2.setVisible(false);
					particleSystem1.setVisible(false);
					particleSystem.setVisible(false);
				}
				// Checks exactly the 24 filled slots, line[0..23].
				for(int i = 0; i <=23; i++)
				{
				if ( line[i].collidesWith(face))
				{
					// A hit restarts the level by launching a new copy of this activity and
					// finishing this one; isFinishing stops later frames, or a second hit in the
					// same loop, from launching more copies.
					if(!isFinishing()){ startActivity(new Intent(getBaseContext(),CopyOfLevelTwoActivity.class)); }
					finish();
					// Red marks a hit line; every line not touching the face is set back to green
					// on each frame.
					line[i].setColor(1, 0, 0);
					if(mMusic.isPlaying())
						mMusic.pause();
				}
				else
				{
					line[i].setColor(0, 1, 0);
				}
				}
				

				
			}
		});
		
		
		return scene;
	}
	
	@Override
    protected void onPause() {
		// If the engine is running, it is stopped and the music paused; otherwise it is started
		// and the music paused.
		System.out.println("ONPAUSEEE");
        if(this.mEngine.isRunning()) {
        	System.out.println("ONPAUSEEE1");
        	this.mEngine.stop();
        	// Music is paused in both branches; it resumes only when the update handler next runs
        	// its non-goal branch.
        	this.mMusic.pause();
        } else {
        	System.out.println("ONPAUSEEE2");
        	this.mEngine.start();
        	this.mMusic.pause();
        }
        super.onPause();
    }  

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("AAAAAAAA"+keyCode);
		// Back leaves the level for SplashScreen and consumes the key, so the default back
		// handling does not also run.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			startActivity(new Intent(getBaseContext(),SplashScreen.class));
			finish();
			return true;
		}
		
		
        // Volume keys are left out so the system can still change the volume; any other key
        // passing this test toggles the engine between stopped and running, acting as pause and
        // resume.
        if(keyCode == KeyEvent.KEYCODE_MENU || event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_CANCEL) {
        	System.out.println("BBBBBBB"+keyCode);
        	if(keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_VOLUME_UP){
        	if(this.mEngine.isRunning()) {
        		System.out.println("CCCCCCCC"+keyCode);
    			this.mEngine.stop();
    		} else {
    			System.out.println("DDDDDDDD"+keyCode);
    			this.mEngine.start();

    		}
        	}
        }
        
        
       
        
        // The key still reaches the base class after any toggle.
        return super.onKeyDown(keyCode, event);
        }
	
}
