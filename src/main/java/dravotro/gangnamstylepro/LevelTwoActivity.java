/*
 * Runs the second level of an AndEngine touch game, in which the player steers a ball sprite with
 * an on-screen analog stick toward an animated character while avoiding short horizontal obstacle
 * lines. SimpleBaseGameActivity calls onCreateEngineOptions, onCreateResources and onCreateScene
 * in that order, so textures, fonts and music loaded into fields are ready when the scene is
 * built. In the scene, a per-frame update handler checks collisions. Touching a line restarts this
 * activity. Reaching the character stops the timer, records the best time, unlocks the next level
 * in SharedPreferences, and slides in an end panel with a star rating and two buttons. onPause and
 * onKeyDown stop and start the engine in response to lifecycle and key events.
 */
package dravotro.gangnamstylepro;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.iSIOyqeM.STOhUgyC127033.Airpush;

import java.io.IOException;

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
import org.andengine.opengl.texture.ITexture;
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

public class LevelTwoActivity  extends SimpleBaseGameActivity {

	private PhysicsWorld mPhysicsWorld;
	private Camera mCamera;
	/**
	 * All scene coordinates below use this 800x480 camera space; the ball's edge checks use 780
	 * and 460, which are these sizes minus 20.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	// ===========================================================
	// Fields
	// ===========================================================

	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack;

	private ITextureRegion mFaceTextureRegion;
	private ITextureRegion mGagnTextureRegion;
	private BitmapTextureAtlas mGagnTextureRegionlTexture;

	/**
	 * Set only when the device reports multitouch but cannot tell fingers apart; it moves the
	 * right-hand stick to the top edge (y = 0).
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;

	private TiledTextureRegion mPlayerTextureRegion;
	/**
	 * Each particle system emits between RATE_MIN and RATE_MAX particles per second and holds at
	 * most PARTICLES_MAX live particles.
	 */
	private static final float RATE_MIN = 8f;
	private static final float RATE_MAX = 12f;
	private static final int PARTICLES_MAX = 200;
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	private TextureRegion mScreenEnd;
	private TextureRegion mRestart;
	private TextureRegion mLevelSelect;
	private Font mFont;
	private Font mBestScore;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private TextureRegion mMusicTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private TextureRegion mScoreTextureRegion;
	private TextureRegion mLevelStar;
	private TextureRegion mLevelStarTwo;
	private TextureRegion mLevelStarThree;
	private Font mFontScore;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
	private TextureRegion mParticleTextureRegion;
	private SpriteParticleSystem particleSystem1;
	private SpriteParticleSystem particleSystem;
	private ParticleSystem<Sprite> particleSystem2;
	private SpriteParticleSystem particleSystem3;
	private Body mGroundBody;

	private Music mMusic;
	private Airpush airpush;


	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The first argument requests fullscreen; FillResolutionPolicy stretches the 800x480
		// camera to fill the whole display.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		if(MultiTouch.isSupported(this)) {
			if(MultiTouch.isSupportedDistinct(this)) {

			} else {

				// Only this branch sets the flag, which onCreateScene reads when placing the
				// rotation stick.
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
		}


		// Music must be enabled in the engine options before MusicFactory can create the Music
		// object in onCreateResources.
		engineOptions.getAudioOptions().setNeedsMusic(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// Every createFromAsset call below resolves its file name under the assets folder
		// gangnam/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");

		// The atlas is only 48x48, so the ball image must fit in that space at offset (0,0).
		mBitmapTextureAtlas= new BitmapTextureAtlas(getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, this, "ball.png", 0, 0);

		
		mBitmapTextureAtlas.load();
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();
		
		mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(getTextureManager(),256,480,TextureOptions.BILINEAR);
		// Cuts gang.png into 2 columns by 3 rows, giving the 6 frames that the character's animate
		// call cycles through.
		mPlayerTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasPlayer, this, "gang.png",0,0 ,2, 3);
	
		mBitmapTextureAtlasPlayer.load();
		
		mBitmapTextureAtlasMusic=new BitmapTextureAtlas(getTextureManager(), 800,480,TextureOptions.BILINEAR);
		// The (182,427) pair is the region's offset inside its own 800x480 atlas, not its screen
		// position. The sprite built from this region is drawn at (107,0) as faceScore.
		mMusicTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasMusic, this, "strip_top.png", 182, 427);
	
		mBitmapTextureAtlasMusic.load();
		mBitmapTextureAtlasScore=new BitmapTextureAtlas(getTextureManager(), 800,480,TextureOptions.BILINEAR);
		mScoreTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasScore, this, "strip_playing.png", 107, 0);
	
		mBitmapTextureAtlasScore.load();
		
		// Premultiplied alpha suits the additive GL_SRC_ALPHA/GL_ONE blending that each particle
		// system uses.
		mBitmapTextureAtlasParticle = new BitmapTextureAtlas(getTextureManager(), 32, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mParticleTextureRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasParticle, this,"particle_fire.png", 0, 0);
		mBitmapTextureAtlasParticle.load();

		MusicFactory.setAssetBasePath("mfx/");
		try {
			// If the asset fails to load, the IOException is only logged through Debug.e and
			// mMusic keeps no value.
			this.mMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "gang.mp3");
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// When sound is off, the track still plays, only at zero volume, so the play and pause
		// calls elsewhere behave the same either way.
		if(SplashScreen.SOUND_ON==false)
		{
		this.mMusic.setVolume(0.0f);
		}
		
		// Each of the three fonts gets its own 256x256 texture, so their glyphs don't overwrite each
		// other.
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		this.mBestScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
	
		this.mFont.load();
		this.mBestScore.load();


		// The background image is placed at y = 188 inside a 1024x1024 atlas with default texture
		// options.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
	
		this.mAutoParallaxBackgroundTexture.load();


		
		// This larger 30-point black font is used only for the final time shown on the end panel.
		mFontScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);
	
		mFontScore.load();
		

		// The end panel, both buttons and the three star images share one 1024x480 atlas; their x
		// and y offsets place them side by side so the regions do not overlap.
		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
		this.mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342 , 0);
		this.mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);

		this.mLevelStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500, 0);
		this.mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651, 0);
		this.mLevelStarThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803, 0);
		

		this.mBitmapTextureOnGameEnd.load();

	
	}

	@Override
	public Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		mGroundBody = mPhysicsWorld.createBody(new BodyDef());

		final Scene scene = new Scene();
		// The background is black and its parallax value grows by 5 per second; with a layer
		// factor of -5 the layer scrolls 25 units per second. The layer sprite's y value of 480
		// minus the image height aligns it to the bottom edge.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));
 
		scene.setBackground(autoParallaxBackground);
		
	

		final int mCurrentEaseFunctionSet=0;
		// Only element [0] of the first ease-function set is used, for every end-panel
		// MoveModifier.
		final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];
		
		final Sprite mScoreEndBg = new Sprite(235, 134, this.mScreenEnd, this.getVertexBufferObjectManager());
		// All three stars share one position; the win branch attaches exactly one of them, chosen
		// by the finishing time.
		final Sprite mStar = new Sprite(325, 220, this.mLevelStar, this.getVertexBufferObjectManager());
		final Sprite mStarTwo = new Sprite(325, 220, this.mLevelStarTwo, this.getVertexBufferObjectManager());
		final Sprite mStarThree = new Sprite(325, 220, this.mLevelStarThree, this.getVertexBufferObjectManager());
		// Replay button: while it is touched, it is recentred under the finger, and on lift it
		// relaunches this activity and finishes the current one. It gets touch events only after
		// the win branch registers it as a touch area.
		final Sprite mRestart = new Sprite(281, 283, this.mRestart, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
				startActivity(new Intent(getBaseContext(),
						LevelTwoActivity.class));

				finish();
				}
				return true;
			}
		};
	
		mRestart.setScale(1);
		// Binding on ACTION_DOWN keeps later move and up events going to the same area even after
		// the finger leaves it. This matters because the buttons move with the finger.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Works like the replay button but opens SelectLevel on lift.
		final Sprite mLevel = new Sprite(431, 283, this.mLevelSelect, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
				startActivity(new Intent(getBaseContext(),
						SelectLevel.class));

				finish();
				}
				return true;
			}
		};
	
		mLevel.setScale(1);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		final float face_x = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
		final float face_y = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;


		
		 final ScaleModifier scaleModifier1 = new ScaleModifier(3, 1, 1.5f);
		 final ScaleModifier scaleModifier2 = new ScaleModifier(3, 1.5f, 1);
		 final RotationModifier rotationModifier = new RotationModifier(6, 0, 360);
		 new LoopEntityModifier(new ParallelEntityModifier(rotationModifier, new SequenceEntityModifier(scaleModifier1, scaleModifier2)));
	
	
			// Obstacle lines; touching one restarts the level
			final Line[] line = new Line[50];
			
			// First set of obstacles: twelve 32-unit lines centred at (i*30, i*40). For i = 3, for
			// example, the line runs from (74,120) to (106,120), so together they form a diagonal
			// from the top-left corner.
			for (int i = 0; i <=11; i++) {
				line[i] = new Line(i*30+0-16,i*40+0, i*30+0+16, i*40+0, this.getVertexBufferObjectManager());
				scene.attachChild(line[i]);	
				}
				// The second set is stored in line[12..23], right after the first set's
				// line[0..11], so the collision loop can scan 0..23. For i = 2 the line spans
				// (124,80) to (156,80); for i = 13 it spans (894,520) to (926,520), outside the
				// 800x480 camera.
				for (int i = 2; i <=13; i++) {
					line[i+10] = new Line(i*70+0-16,i*40+0, i*70+0+16, i*40+0, this.getVertexBufferObjectManager());
					scene.attachChild(line[i+10]);	
					}
			
					// The goal character starts flush with the top-right corner, with x equal to
					// 800 minus the region width.
					final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH-mPlayerTextureRegion.getWidth(),0 , mPlayerTextureRegion, this.getVertexBufferObjectManager()){
						@Override
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
						
							this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
						
							return true;
							
						}
					};
				
					
				

					
					faces.setScale(1);
					scene.attachChild(faces);
					scene.setTouchAreaBindingOnActionDownEnabled(true);
					// Each of the 6 frames (0..5) is shown for 400 ms and the animation loops, so
					// one cycle takes 2.4 s.
					faces.animate(new long[]{400,400,400,400,400,400}, 0, 5, true);
					
				
				// The ball starts near the middle of the left edge.
				final Sprite face = new Sprite(10, 240, mFaceTextureRegion, this.getVertexBufferObjectManager());
				
				// PhysicsHandler moves the sprite by its velocity on every frame; it runs
				// separately from the Box2D world.
				final PhysicsHandler physicsHandler = new PhysicsHandler(face);
				face.registerUpdateHandler(physicsHandler);
				scene.attachChild(face);

				final float velocityOnScreenControlX = 0;
				// The movement stick sits in the bottom-left corner: y is 480 minus the height of
				// the base image.
				final float velocityOnScreenControlY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
				// The listener is called about every 0.1 s with stick values in the range -1..1,
				// so the ball's speed reaches at most 100 units per second on each axis.
				final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(velocityOnScreenControlX, velocityOnScreenControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
						// Inside the window 0 < x < 780, 0 < y < 460, the stick sets the velocity.
						// Outside it, the velocity is zeroed and the ball is pushed back 5 units
						// per callback. For example, at x = 782 the ball stops and moves to 777,
						// and on the next callback it is inside again and steering resumes.
						if(face.getX()>0&&face.getX()<CAMERA_WIDTH-20&&face.getY()>0&&face.getY()<CAMERA_HEIGHT-20)
	
							physicsHandler.setVelocity(pValueX * 100, pValueY * 100);
					
						else
						{
							physicsHandler.setVelocity(pValueX *0, pValueY * 0);	
							if(face.getX()>780)
						    {face.setX(face.getX()-5);}
							if(face.getY()>460)
							    {face.setY(face.getY()-5);}
							if(face.getX()<0)
						    {face.setX(face.getX()+5);}
							if(face.getY()<0)
							    {face.setY(face.getY()+5);}
						}
					}

					@Override
					public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});
				// Standard alpha blending at 0.5 makes the base half transparent so the level
				// shows through it.
				velocityOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				velocityOnScreenControl.getControlBase().setAlpha(0.5f);
			
				// Attaching the stick as a child scene draws it over the level and lets it handle
				// touches before the level does.
				scene.setChildScene(velocityOnScreenControl);
			
				final float rotationOnScreenControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();
				final float rotationOnScreenControlY = this.mPlaceOnScreenControlsAtDifferentVerticalLocations ? 0 : CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
				final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationOnScreenControlX, rotationOnScreenControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
						// A zero vector is skipped so that releasing the stick keeps the last
						// heading. atan2(x, -y) measures clockwise from straight up: pushing up
						// (0,-1) gives 0°, and pushing right (1,0) gives 90°.
						if((pValueX != 0) || (pValueY != 0)) {
							face.setRotation(MathUtils.radToDeg((float)Math.atan2(pValueX, -pValueY)));
						}
					}

					@Override
					public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});
				rotationOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				rotationOnScreenControl.getControlBase().setAlpha(0.5f);

				// Chaining the second stick as a child of the first keeps both sticks active at
				// the same time.
				velocityOnScreenControl.setChildScene(rotationOnScreenControl);
		
		// Bottom-left emitter. Particles start moving right at 35..45 units/s and up at 0..10
		// units/s, then accelerate by (5,-11), so they rise and drift right. Each particle lives
		// 6.5 s, grows from 0.5 to 2 times its size over 5 s, changes from yellow to white between
		// 2.5 and 5.5 s, and fades out between 2.5 and 6.5 s. At 8..12 particles per second for
		// 6.5 s, about 78 particles are alive at most, well under the 200 cap.
		particleSystem = new SpriteParticleSystem( new PointParticleEmitter(-32, 448), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		 
	        particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
	        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, +45, 0.0f, -10.0f));
	        particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5f, -11.0f));
	        particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
	        particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0));
	        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
	        particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 5.0f, 0.5f, 2.0f));
	        particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 1, 1, 0, 1));
	       particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
	        scene.attachChild(particleSystem);
		        
	     	// Mirror image of the first system at the bottom-right: the x velocity and
	     	// acceleration are negated, and the colour goes from green to white.
	     	particleSystem1 = new SpriteParticleSystem( new PointParticleEmitter(CAMERA_WIDTH ,448), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

		 
		        particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		        particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0.0f, -10.0f));
		        particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5f, -11.0f));
		        particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		        particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 1, 0));
		        particleSystem1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		        particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 5.0f, 0.5f, 2.0f));
		        particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 1, 1, 0, 1));
		        particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		        scene.attachChild(particleSystem1);
		        
		        // Top-left emitter: the vertical velocity and acceleration point downward, and the
		        // colour goes from blue to white.
		        particleSystem2 = new SpriteParticleSystem( new PointParticleEmitter(-32 ,0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

  				 
			        particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
			        particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, +45, 0.0f, +10.0f));
			        particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5f, +11.0f));
			        particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
			        particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0,0, 1));
			        particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
			        particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 5.0f, 0.5f, 2.0f));
			        particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 0, 1, 1, 1));
			        particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
			        scene.attachChild(particleSystem2);
			          
			     	// Top-right emitter: it moves left and down, and the colour goes from red to
			     	// white.
			     	particleSystem3 = new SpriteParticleSystem( new PointParticleEmitter(CAMERA_WIDTH ,0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

					 
			        particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
			        particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0.0f, +10.0f));
			        particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5f, +11.0f));
			        particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
			        particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1,0, 0));
			        particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
			        particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 5.0f, 0.5f, 2.0f));
			        particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1,1, 0, 1, 0, 1));
			        particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
			        scene.attachChild(particleSystem3);
			        // All four systems stay hidden until the ball reaches the character; the win
			        // branch shows them.
			        particleSystem3.setVisible(false);
		    
			    particleSystem2.setVisible(false);
			    particleSystem1.setVisible(false);
			    particleSystem.setVisible(false);
    			mMusic.play();
    			final Sprite faceScore = new Sprite(107, 0,mMusicTextureRegion, this.getVertexBufferObjectManager());
    			scene.attachChild(faceScore);
    			final Sprite faceMusic = new Sprite(182, 457,mScoreTextureRegion, this.getVertexBufferObjectManager());
				scene.attachChild(faceMusic);
				
				
				
				// The Text has room for 22 characters, the length of the sample string, but it
				// actually shows only the seconds value.
				final Text elapsedText = new Text(107, 0, this.mFont, "", "Seconds elapsed: XXXXX".length(), this.getVertexBufferObjectManager());
				// The best score is read once, from the "Two" key of the LevelScore preferences,
				// so a new record shows only on the next run. "NotSet" is shown before the first
				// win.
				final Text bestScore = new Text(350, 0, this.mFont, "Best Score :"+this.getSharedPreferences("LevelScore", MODE_PRIVATE).getString("Two", "NotSet"), this.getVertexBufferObjectManager());
				scene.attachChild(bestScore);
				scene.attachChild(elapsedText);
				final Text level = new Text(630, 0, this.mFont, "Level : 2", this.getVertexBufferObjectManager());
				scene.attachChild(level);
			

				// Shows the engine's total elapsed seconds, not the time since the level started.
				ITimerCallback timerCallback = new ITimerCallback() {
				    public void onTimePassed(final TimerHandler pTimerHandler) {
				    	elapsedText.setText(""+LevelTwoActivity.this.mEngine.getSecondsElapsedTotal());

				        
				    }
				};
			    // Repeats every 0.05 s, about 20 refreshes a second, until the win branch
			    // unregisters it.
			    TimerHandler newTimerHandler = new TimerHandler(0.05f, true, timerCallback);
			    scene.registerUpdateHandler(newTimerHandler);
			
			
		
			// Runs once per frame and holds the win and obstacle logic.
			scene.registerUpdateHandler(new IUpdateHandler() {  
				
				@Override
				public void reset() {
				}

				@Override
				public void onUpdate(final float pSecondsElapsed) {
					
					if(faces.collidesWith(face))
					{ 
						// The music is paused on the first contact, so this check lets the win
						// branch run only once even while the sprites keep overlapping.
						if(mMusic.isPlaying())
						{
						mMusic.pause();
					   
	                    // Stops the animation on frame 2.
	                    faces.stopAnimation(2); 
	                    
	                   particleSystem3.setVisible(true);	
	                    particleSystem2.setVisible(true);
						particleSystem1.setVisible(true);	
						particleSystem.setVisible(true);
						// The default of "1000000" means the first win always counts as a record.
						// For example, if "10.5" is stored and the current time is 9.8, the key is
						// overwritten with the new time.
						if(Float.parseFloat(getSharedPreferences("LevelScore", MODE_PRIVATE).getString("Two", "1000000"))>LevelTwoActivity.this.mEngine.getSecondsElapsedTotal())
						{
	                            
							getSharedPreferences("LevelScore", MODE_PRIVATE)
							.edit()
							.putString("Two", ""+LevelTwoActivity.this.mEngine.getSecondsElapsedTotal())
					
							.commit();
							
						}
						// Stops the elapsed-time display at the moment of the win.
						scene.unregisterUpdateHandler(newTimerHandler);
						// Stores "Clear" under "LevelThree" in the Level preferences.
						getSharedPreferences("Level", MODE_PRIVATE)
						.edit()
						.putString("LevelThree", "Clear")
				
						
						.commit();
	                    scene.detachChild(elapsedText);
	                    scene.detachChild(level);
	                    scene.detachChild(bestScore);
	                    scene.detachChild(face);
	                  
	                  	// The string is taken once and then used both for choosing the star and
	                  	// for the panel text.
	                  	String time=""+LevelTwoActivity.this.mEngine.getSecondsElapsedTotal();
	        			
	        			
	        			

	            		

	            		// Under 8.7 s earns star_3, strictly between 8.7 and 12 s earns star_2,
	            		// and everything else gets star_1, including exactly 8.7 s and 12 s or
	            		// more. For example, 10.2 s gives mStarTwo.
	            		if(Double.parseDouble(time)<8.7)   
	            		{  
	            			System.out.println("Double1" +""+time);
	            			// Over 1 s the star slides from (0,2200), far below the screen, to its
	            			// resting place at (325,220); the panel and the buttons below use the
	            			// same pattern, each starting at ten times its final y.
	            			mStarThree.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220,currentEaseFunctionsSet[0]));	            				
	            			scene.attachChild(mStarThree);
	            		}
	            		else if(Double.parseDouble(time)>8.7 &&Double.parseDouble(time)<12)   
	            		{  
	            			System.out.println("Double2" +""+time);
	            			mStarTwo.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220,currentEaseFunctionsSet[0]));
	            		
	            			scene.attachChild(mStarTwo);
	            		}
	            		else
	            		{
	            			System.out.println("Double3" +""+time);
	            			mStar.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220,currentEaseFunctionsSet[0]));
	            			scene.attachChild(mStar);
	            		}
	        	
	            		mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0, 235, 1340, 134,currentEaseFunctionsSet[0]));
	            		mRestart.registerEntityModifier(new MoveModifier(1, 0, 281, 2830, 283, currentEaseFunctionsSet[0]));
	            		mLevel.registerEntityModifier(new MoveModifier(1, 0, 431, 2830, 283, currentEaseFunctionsSet[0]));
	            		scene.attachChild(mScoreEndBg);
	            		scene.attachChild(mRestart);
	            		// The buttons start taking touches only now, after they have been
	            		// attached.
	            		scene.registerTouchArea(mRestart);
	            		scene.attachChild(mLevel); 
	            		scene.registerTouchArea(mLevel);
	            		// The finishing time is drawn on the panel in the large 30-point black
	            		// font.
	            		final Text levelTopScore = new Text(340, 160, LevelTwoActivity.this.mFontScore, time, LevelTwoActivity.this.getVertexBufferObjectManager());
				  	
	            		scene.attachChild(levelTopScore);
	                }
					}
					else
					{
						// This runs on every frame in which the ball is not touching the
						// character. Calling play here resumes the music after onPause or a line
						// collision paused it, and it keeps the particle systems hidden.
						mMusic.play();
						particleSystem3.setVisible(false);
						particleSystem2.setVisible(false);
						particleSystem1.setVisible(false);
						particleSystem.setVisible(false);
					}
					// Scans exactly line[0..23], the slots that both loops filled.
					for (int i = 0; i <=23; i++)
					{
					  if(line[i].collidesWith(face))
					  { 
						  // finish() marks the activity as finishing, so the guard keeps later
						  // lines in the same frame, and later frames, from starting more copies.
						  if(!isFinishing()){ startActivity (new Intent(getBaseContext(), LevelTwoActivity.class)); }

						   finish();
		                // A line the ball touches turns red; every other line is reset to green on
		                // each frame.
		                line[i].setColor(1,0,0);
	                    if(mMusic.isPlaying())
	                    {
                        mMusic.pause();
	                    }
					  }
				            
					  else
						line[i].setColor(0,1,0);
						  
				}
			}
		});
		

		return scene;
	}
	@Override
	protected void onPause() {

		System.out.println("ONPAUSEEE");

		// Pausing toggles the engine: a running engine is stopped and its music paused, while a
		// stopped one is started again. The music is paused either way.
		if (this.mEngine.isRunning()) {
			System.out.println("ONPAUSEEE1");

			this.mEngine.stop();
			mMusic.pause();
		} else {
			System.out.println("ONPAUSEEE2");

			this.mEngine.start();	
			mMusic.pause();

		}

		// Android requires every onPause override to call the superclass.
		super.onPause();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		System.out.println("AAAAAAAA"+keyCode);

		// Back returns to SplashScreen; returning true stops the superclass from handling Back as
		// well.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			startActivity(new Intent(getBaseContext(),
					SplashScreen.class));

			finish();
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU || event.getAction()==KeyEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_CANCEL) {
			System.out.println("BBBBBBB"+keyCode);

			// Volume keys are left out so they change the volume through the superclass without
			// stopping the engine.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
					|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
					|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){

				 

			}
			else
			{
				// Any other key switches the engine between running and stopped; the music is not
				// changed here.
				if (this.mEngine.isRunning()) {
					System.out.println("CCCCCCCC"+keyCode);

					this.mEngine.stop();

				} else {
					System.out.println("DDDDDDDD"+keyCode);

					this.mEngine.start();            
				}
			}
		}
		// The event is then passed to the superclass for its default handling, volume changes
		// included.
		return super.onKeyDown(keyCode, event);
	}			




	
}
