/*
 * Runs one level of a touch game in which the player steers a small sprite from the left edge to
 * an animated dancer in the top-right corner without touching any of twelve short line segments.
 * The engine calls onCreateEngineOptions, onCreateResources and onCreateScene in that order, so
 * the camera, textures, fonts and music exist before the scene is built from them. One per-frame
 * handler checks both kinds of collision. Touching a line relaunches the level. Reaching the
 * dancer stops the clock, saves the best time in shared preferences and slides in an end popup
 * with a star rating and restart and level-select buttons. The pause and key handlers switch the
 * engine between running and stopped.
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

public class CopyOfMainActivity extends SimpleBaseGameActivity {
    // ===========================================================
    // Constants
    // ===========================================================
    private static final int PARTICLES_MAX = 200;
    /**
     * Each of the four corner particle systems emits between 8 and 12 particles per second, and
     * PARTICLES_MAX caps how many each one keeps alive at once.
     */
    private static final float RATE_MIN = 8;
    private static final float RATE_MAX = 12;
	/**
	 * The fixed camera size that every hard-coded position below assumes, such as the movement
	 * bounds of 780 by 460 and the popup coordinates.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	  private Font mBestScore;
   // ===========================================================
	// Fields
	private Airpush airpush;
	/**
	 * Created in onCreateEngineOptions and later passed to both analog controls, so they map
	 * touches into the same 800x480 coordinate space.
	 */
	private Camera mCamera;

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private ITextureRegion mFaceTextureRegion;
	private Font mFont;
	private Music mMusic;

	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;

	/**
	 * Built in onCreateScene with gravity along +y. The player sprite is moved by a
	 * PhysicsHandler, not by a Box2D body.
	 */
	private PhysicsWorld mPhysicsWorld;

	private Body mGroundBody;

	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private TiledTextureRegion mPlayerTextureRegion;

	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
	private TextureRegion mParticleTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private TextureRegion mMusicTextureRegion;
	
	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private TextureRegion mScoreTextureRegion;
	/**
	 * Set only when the device reports multi-touch but cannot tell fingers apart. onCreateScene
	 * then moves the rotation control to the top edge so the two controls are not pressed on the
	 * same row.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	private Font mFontScore;
	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	private ITextureRegion mGagnTextureRegion;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack;

	/**
	 * The four corner fireworks emitters. They are created hidden and made visible only while the
	 * player overlaps the dancer.
	 */
	private SpriteParticleSystem particleSystem;
	private SpriteParticleSystem particleSystem1;
	private ParticleSystem<Sprite> particleSystem2;
	private SpriteParticleSystem particleSystem3;

	/**
	 * A single 1024x480 atlas that holds the popup background, both buttons and the three star
	 * images at separate x offsets so that they do not overlap.
	 */
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	
	
	
	private TextureRegion mScreenEnd;

	private TextureRegion mLevelSelect;
	private TextureRegion mRestart;
	private TextureRegion mLevelScore;
	private TextureRegion mLevelStar;
	private TextureRegion mLevelStarTwo;
	private TextureRegion mLevelStarThree;
	/**
	 * The player sprite. It is a field because the control listeners and the update handler all
	 * read and move it.
	 */
	private Sprite face;
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera origin is (0,0), so scene coordinates match screen pixels at the 800x480
		// design size. FillResolutionPolicy stretches this to the display.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true,
	                ScreenOrientation.LANDSCAPE_FIXED,
	                new FillResolutionPolicy(), this.mCamera);
		
		// Multi-touch is requested first so that the two analog controls can be held at the same
		// time. The checks below only adjust the layout flag and tell the user what to expect.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		if(MultiTouch.isSupported(this)) {
			if(!MultiTouch.isSupportedDistinct(this)) {
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
		}

		// Music support has to be switched on here, or MusicFactory cannot create the looping
		// track in onCreateResources.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		/* Textures. */
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");

		// Every atlas below is sized to hold its regions at the given pixel offsets and is loaded
		// right away, so its texture is ready when onCreateScene builds sprites from it.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "line.png", 0, 0);
		this.mBitmapTextureAtlas.load();

		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		// The knob sits at x 128, right of the base in the same 256x128 atlas, so the base image
		// is assumed to be at most 128 pixels wide.
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();
		
		this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
		// Cuts gang.png into 2 columns by 3 rows, giving the six animation frames (0 to 5) played
		// in onCreateScene.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0, 2, 3);
		this.mBitmapTextureAtlasPlayer.load();
		
		this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		// strip_top.png is placed at offset (182, 427) inside its own 800x480 atlas. The offset
		// only sets where the image lands in the atlas, not on screen.
		this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMusic, this, "strip_top.png", 182, 427);
		this.mBitmapTextureAtlasMusic.load();
		
		this.mBitmapTextureAtlasScore = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasScore, this, "strip_playing.png", 107, 0);
		this.mBitmapTextureAtlasScore.load();
				
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this, "particle_fire.png", 0, 0);
		this.mBitmapTextureAtlasParticle.load();
		/* Sounds and music. */
		MusicFactory.setAssetBasePath("mfx/");
		// A failure to load the track is logged through Debug.e and not rethrown, so
		// onCreateResources still finishes loading the other assets.
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "gang.mp3");
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		// The global sound setting is applied by muting the track, not by skipping playback, so
		// later play and pause calls behave the same either way.
		if ( !SplashScreen.SOUND_ON ) {
			mMusic.setVolume(0);
		}
		/* Fonts. */
		ITexture fontTexture = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// A 15-point bold green font for the elapsed-time, best-score and level labels. mBestScore
		// is built the same way on a separate atlas.
		mFont = new Font(getFontManager(), fontTexture, Typeface.create(
	        Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN );
		mBestScore = new Font(getFontManager(), new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(
		        Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN );		
	      mFont.load();
	      mBestScore.load();
		// This atlas uses the default texture options, unlike the bilinear ones used elsewhere.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
		this.mAutoParallaxBackgroundTexture.load();

		/* End-of-level popup textures. */  
		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
		this.mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342, 0);
		this.mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);
		this.mLevelStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500, 0);
		this.mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651, 0);
		this.mLevelStarThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803, 0);
		
		this.mBitmapTextureOnGameEnd.load(); 
		
		// A larger 30-point black font, used only for the final time printed on the end popup.
		this.mFontScore =  new Font(getFontManager(), new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(
			        Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK );		
		mFontScore.load();

	}

	@Override
	public Scene onCreateScene() {
		// Logs the frame rate to the debug log while the scene runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// The second argument disables body sleeping. The only body created is a default ground
		// body.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

		final Scene scene = new Scene();

		// The background colour is black and the layer moves at a rate of 5. The layer factor of
		// -5 below keeps the strip scrolling sideways on its own.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// The background strip is anchored to the bottom edge: its y is 480 minus the region
		// height.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));
		scene.setBackground(autoParallaxBackground);

		final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;


		
		
		LoopEntityModifier loopmodifier = new LoopEntityModifier(new ParallelEntityModifier(new RotationModifier(6f, 0, 360), new SequenceEntityModifier(new ScaleModifier(3f, 1f, 1.5f), new ScaleModifier(3f, 1.5f, 1f))));
        int mCurrentEaseFunctionSet = 0;
        // Only the first ease-function set from SplashScreen is used, and only its first entry,
        // for every popup slide-in below.
        final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];
        // The popup sprites are built now but attached only when the dancer is reached. The move
        // modifiers then animate them from off-screen to these same resting positions.
        final Sprite mScoreEndBg = new Sprite(235, 134, this.mScreenEnd, this.getVertexBufferObjectManager());
        final Sprite mStar = new Sprite(325, 220, this.mLevelStar, this.getVertexBufferObjectManager());
        final Sprite mStarTwo = new Sprite(325, 220, this.mLevelStarTwo, this.getVertexBufferObjectManager());
        final Sprite mStarThree = new Sprite(325, 220, this.mLevelStarThree, this.getVertexBufferObjectManager());
		// While touched, the button follows the finger, centred under it. On release it starts a
		// new instance of this activity and finishes the current one, which restarts the level
		// from scratch.
		final Sprite mRestart = new Sprite(281, 283, this.mRestart, this.getVertexBufferObjectManager()){
	          @Override
	          public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	              final float pTouchAreaLocalX, final float pTouchAreaLocalY){
	        		  
	        			this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);

	        			if (pSceneTouchEvent.isActionUp()) {
		        			startActivity(new Intent(getBaseContext() , CopyOfMainActivity.class));
		        			finish();        				
	        			}

	        		 
	            return true;
	          };
	        };
	        mRestart.setScale(1);
	        // With this enabled, move and up events go to the area that received the down event,
	        // so the dragged button still gets its release even when the finger leaves its bounds.
	        scene.setTouchAreaBindingOnActionDownEnabled(true);
	     
			// The level-select button works like the restart button, but on release it opens
			// SelectLevel.
			final Sprite mLevel = new Sprite(431, 283, this.mLevelSelect, this.getVertexBufferObjectManager()){
	          @Override
	          public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	              final float pTouchAreaLocalX, final float pTouchAreaLocalY){
	        		  
	        			this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
	        			if (pSceneTouchEvent.isActionUp()) {
		        			startActivity(new Intent(getBaseContext() , SelectLevel.class));
		        			finish();        				
	        			}

	            return true;
	          };
	        };
	        mLevel.setScale(1);
	        scene.setTouchAreaBindingOnActionDownEnabled(true);  
	        
	        
	        // The top strip sits at y 0 behind the three labels, and the second strip sits near
	        // the bottom at y 457.
	        Sprite faceScore = new Sprite(107, 0, mMusicTextureRegion, this.getVertexBufferObjectManager());
			scene.attachChild(faceScore);
	        Sprite faceMusic = new Sprite(182, 457, mScoreTextureRegion, this.getVertexBufferObjectManager());
			scene.attachChild(faceMusic);
		// The array has room for 20 lines, but only indices 0 to 11 are filled, and every loop
		// over it stops at 11.
		int x1=0, y1=0, i;
		final Line[] line = new Line[20] ;

		for(i=0; i<=11; i++)
		{
			// Each obstacle is a 32-pixel horizontal segment centred at (30i, 40i), which forms a
			// diagonal staircase. For example, i = 3 gives (74,120) to (106,120), and i = 11 gives
			// (314,440) to (346,440).
			final Line lines = new Line(x1+30*i-16, y1+40*i, x1+30*i+16, y1+40*i, this.getVertexBufferObjectManager());

			line[i] = lines;
			scene.attachChild(line[i]);
			
			
		}
		
	      // The dancer is the goal. It is placed flush with the right edge at y 0, so its x is 800
	      // minus the region width.
	      final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH - this.mPlayerTextureRegion.getWidth() , 0, this.mPlayerTextureRegion, this.getVertexBufferObjectManager()){
	          @Override
	          public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	        		  final float pTouchAreaLocalX, final float pTouchAreaLocalY){
	        	  
	           
	        			this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);

	        	
	            return true;
	          };
	        };
	        faces.setScale(1);
			scene.attachChild(faces);
	        scene.setTouchAreaBindingOnActionDownEnabled(true);
			// Loops through all six frames at 400 ms each, a 2.4-second cycle, until stopAnimation
			// freezes it when the goal is reached.
			faces.animate(new long[]{400, 400, 400, 400, 400, 400,}, 0, 5, true);
			

	
		    
		// The player starts at (10, 240) on the left edge. The PhysicsHandler moves it each frame
		// by whatever velocity the left control sets.
		face = new Sprite(10, 240, this.mFaceTextureRegion, this.getVertexBufferObjectManager());
		final PhysicsHandler physicsHandler = new PhysicsHandler(face);
		face.registerUpdateHandler(physicsHandler);
		scene.attachChild(face);

		// Places the left control flush with the bottom edge: 480 minus the height of the base
		// image.
		final float velocityControlY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
		
		// The 0.1 passed in is the control's update interval. The listener turns knob offsets into
		// a speed of up to about 100 pixels per second on each axis.
		final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(0, velocityControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(),new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY){
				// The sprite may move only while strictly inside 0 < x < 780 and 0 < y < 460. At a
				// boundary the velocity is zeroed and the position is nudged 5 pixels back inward;
				// for example x = 782 becomes 777. The nudge runs only when the control reports a
				// change.
				if (face.getX() > 0 
						&& face.getX() < 780
						&& face.getY() > 0 
						&& face.getY() < 460 ) { 
					physicsHandler.setVelocity(pValueX * 100, pValueY * 100);

				} else {
					// Outside the play area: stop and nudge back inside
					physicsHandler.setVelocity(pValueX *0, pValueY * 0);
					
				    if (face.getX() > 780)
				    {
				    	face.setX(face.getX()-5);
				    }
				    if (face.getY() > 460)
				    {
				    	face.setY(face.getY()-5);
				    }
				    
				    if (face.getX() < 0)
				    {
				    	face.setX(face.getX()+5);
				    }
				    if (face.getY() < 0)
				    {
				    	face.setY(face.getY()+5);
				    }
				}
				System.out.println("pvaluexxxxxandy"+face.getX()+","+face.getY());

			}					
			
			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {

			}

		});
		// Standard alpha blending plus 0.5 alpha makes the control base half transparent, so the
		// playfield shows through it.
		velocityOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		velocityOnScreenControl.getControlBase().setAlpha(0.5f);
		// The left control is attached as a child scene of the main scene, and the right control
		// as a child of the left one. Both are drawn above the playfield and both receive touches.
		scene.setChildScene(velocityOnScreenControl);
		
		// The right control goes to the bottom-right corner, or to the top-right corner when the
		// device cannot tell fingers apart.
		final float rotationControlY = mPlaceOnScreenControlsAtDifferentVerticalLocations ? 0 : velocityControlY;
		final float rotationControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth() ;
		
		final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationControlX, rotationControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				// A centred knob is ignored, so the sprite keeps its last heading instead of
				// snapping back to 0 degrees.
				if(pValueX == 0 && pValueY == 0) {

				} else {
					// atan2(x, -y) measures the angle from straight up, clockwise. Knob up (0,-1)
					// gives 0 degrees, and knob right (1,0) gives 90 degrees.
					face.setRotation(MathUtils.radToDeg((float) Math.atan2(pValueX, -pValueY)));
				}
			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {

			}
		});
		rotationOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		rotationOnScreenControl.getControlBase().setAlpha(0.5f);
		velocityOnScreenControl.setChildScene(rotationOnScreenControl);
	
		
	    // This emitter sits just off the bottom-left corner and sends particles right and upward.
	    // Each particle lives 6.5 s: it grows from 0.5x to 2x over the first 5 s, shifts from
	    // yellow to white between 2.5 and 5.5 s, and fades out between 2.5 and 6.5 s.
	    this.particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-32, 448), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
	    this.particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
	    this.particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, -10));
	    this.particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, -11));
	    this.particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
	    this.particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0));
	    this.particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
	    this.particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2f));
	    this.particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 1, 1, 0, 1f));
	    this.particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
	    scene.attachChild(this.particleSystem);

	    // This one mirrors the first at the bottom-right corner, with negative x velocity and
	    // acceleration, and it starts green instead of yellow. It too ends white.
	    this.particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 448), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
	    this.particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
	    this.particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, -10));
	    this.particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, -11));
	    this.particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
	    this.particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 1, 0));
	    this.particleSystem1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
	    this.particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2f));
	    this.particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 1, 1, 0, 1f));
	    this.particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
	    scene.attachChild(this.particleSystem1);
		    // The top-left emitter sends particles right and downward, since y grows downward
		    // here. It starts blue and turns white.
		    particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
		    particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		    particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, 10));
		    particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 11));
		    particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		    particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 0, 1));
		    particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		    particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2f));
		    particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 0, 1, 1, 1f));
		    particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		    scene.attachChild(particleSystem2);
		
		// The top-right emitter sends particles left and downward. It starts red and turns white.
		particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
	    particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
	    particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, 10));
	    particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, 11));
	    particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
	    particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
	    particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
	    particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2f));
	    particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 0, 1, 0, 1f));
	    particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
	    scene.attachChild(particleSystem3);

	    	// All four systems start hidden. The update handler shows them while the player
	    	// overlaps the dancer and hides them again otherwise.
	    	particleSystem3.setVisible(false);			
			particleSystem2.setVisible(false);			
			particleSystem1.setVisible(false);			
			particleSystem.setVisible(false);			
			
		// Music starts here. The update handler depends on mMusic.isPlaying() to tell whether the
		// goal has already been handled.
		this.mMusic.play();
		
// Starts empty with room for 22 characters, the length of the template string. The timer below
// overwrites it with the engine's total seconds.
final Text elapsedText = new Text(107, 0, this.mFont, "", "Seconds elapsed: XXXXX".length(), this.getVertexBufferObjectManager());
		
		
// Shows the stored best time for this level, or NotSet if none has been saved yet.
final Text bestScore = new Text(350, 0, this.mFont, "Best Score :"+getSharedPreferences("LevelScore", MODE_PRIVATE).getString("OneNew", "NotSet"), this.getVertexBufferObjectManager());
final Text level = new Text(630, 0, this.mFont, "Level : 10", this.getVertexBufferObjectManager());

		scene.attachChild(level);	
		scene.attachChild(bestScore);
		scene.attachChild(elapsedText);  

		ITimerCallback timerCallback = new ITimerCallback() {

	      public void onTimePassed(final TimerHandler pTimerHandler) {
	        
	        elapsedText.setText(mEngine.getSecondsElapsedTotal() +"");

	      }

	    };

	    // Fires every 0.05 s and repeats. It is unregistered when the goal is reached, which
	    // freezes the displayed time.
	    final TimerHandler newTimerHandler = new TimerHandler(0.05f, true, timerCallback);

	    scene.registerUpdateHandler(newTimerHandler);         
		
		
		
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

	
			public void onUpdate(final float pSecondsElapsed) {
				  // The goal branch runs only while music is playing. The first frame of contact
				  // pauses the music, so the frames after it skip the whole block and the popup is
				  // not attached twice.
				  if (faces.collidesWith(face)){
				     
				        	if(mMusic.isPlaying()){// only handle the first frame of the collision

				        		mMusic.pause();
				        		faces.stopAnimation(2);
				      	     particleSystem3.setVisible(true);			
				    			particleSystem2.setVisible(true);			
				    			particleSystem1.setVisible(true);			
				    			particleSystem.setVisible(true);
						 // The stored best is kept as a string, and 1000000 is the fallback when
						 // nothing is stored, so the first clear always saves. For example, a
						 // stored 15.2 is replaced by a finish at 10.1, but not by one at 18.0.
						 if(Float.parseFloat(getSharedPreferences("LevelScore", MODE_PRIVATE).getString("OneNew", "1000000")) > mEngine.getSecondsElapsedTotal())		    				 
						 {
							 getSharedPreferences("LevelScore", MODE_PRIVATE).edit().putString("OneNew", mEngine.getSecondsElapsedTotal()+"").commit();		    					    				 
						 }
					    scene.unregisterUpdateHandler(newTimerHandler);  

					    // Marks the next level as unlocked in a separate preferences file.
					    getSharedPreferences("Level", MODE_PRIVATE).edit().putString("LevelTwoNew", "Clear").commit();
					    
					    // The labels and the player are removed so they do not show through the
					    // popup. Once detached, the player cannot trigger line collisions.
					    scene.detachChild(elapsedText);
					    scene.detachChild(level);
					    scene.detachChild(bestScore);
					    scene.detachChild(face);
	//=======add diff score

					    final String time = mEngine.getSecondsElapsedTotal()+"";
					    // Picks the star by finish time: under 8.7 s gives star_3, between 8.7 and
					    // 12 s gives star_2, and everything else gives star_1, including exactly
					    // 8.7 s. For example, 10.4 s shows mStarTwo.
					    if(Double.parseDouble(time) < 8.7 )
					    {
					    	System.out.println("Double1"+time);
					    	// Each popup piece slides in over 1 s from far below, here from
					    	// (0,2200) to (325,220), using the chosen ease function.
					    	mStarThree.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
					    	scene.attachChild(mStarThree);
					    }
					    else if(Double.parseDouble(time) > 8.7 && Double.parseDouble(time) < 12)
					    { System.out.println("Double2"+time);
      		    	  mStarTwo.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
				    	scene.attachChild(mStarTwo);
							
					    }else
					    {
					    	System.out.println("Double3"+time);
					   	 mStar.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0])); 
					   	 scene.attachChild(mStar);
					    }
				    mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0, 235, 1340, 134, currentEaseFunctionsSet[0]));
			        mRestart.registerEntityModifier(new MoveModifier(1, 0, 281, 2830, 283, currentEaseFunctionsSet[0]));
			        mLevel.registerEntityModifier(new MoveModifier(1, 0, 431, 2830, 283, currentEaseFunctionsSet[0]));  
			 			        
			        scene.attachChild(mScoreEndBg);
			        scene.attachChild(mRestart);
			        // The buttons become touchable only now. Before the goal they are neither
			        // attached nor registered, so they cannot be pressed.
			        scene.registerTouchArea(mRestart);
			        scene.attachChild(mLevel);
			        scene.registerTouchArea(mLevel);
			        
					// Prints the same time value that was compared against the star thresholds and
					// the stored best.
					final Text levelTopScore = new Text(340, 160, mFontScore, time+"", getVertexBufferObjectManager());
		  			scene.attachChild(levelTopScore);	
				        
						}   
				        	

				    } else {//This runs because it's not collided
						// On every frame without contact, music is resumed and the particles are
						// hidden. Leaving the dancer therefore undoes the celebration, though the
						// popup stays.
						mMusic.play();

		      	     particleSystem3.setVisible(false);			
		    			particleSystem2.setVisible(false);			
		    			particleSystem1.setVisible(false);			
		    			particleSystem.setVisible(false);			


				    }
				        // Checks all twelve obstacles every frame. A hit requests a fresh copy of
				        // this activity and finishes the current one. The isFinishing check stops
				        // a second overlapping frame from launching another copy.
				        for (int i = 0;i <= 11;i++)
				        {
				            if (line[i].collidesWith(face)){

				        		if(!isFinishing()){ startActivity(new Intent(getBaseContext() , CopyOfMainActivity.class)); }
				        		finish();
				                line[i].setColor(1, 0, 0);///make this lines red
				            	if(mMusic.isPlaying()){

				        		mMusic.pause();
				            	}

				            } 
				            else {
				                // Lines the player is not touching are coloured green, so only a
				                // touched line turns red.
				                line[i].setColor(0, 1, 0);
				                
				            }
				        } 
				        
			}
		});
		return scene;
	}



		@Override
		protected void onPause() {
			System.out.println("ONPAUSEEE");

			// onPause toggles the engine. A running engine is stopped and the music paused. A
			// stopped engine is started again, and the music paused too.
			if (this.mEngine.isRunning()) {

				System.out.println("ONPAUSEEE1");

				this.mEngine.stop();
				this.mMusic.pause();
			} else {
				System.out.println("ONPAUSEEE2");
				this.mEngine.start();
				this.mMusic.pause();
			}
			// The superclass onPause is still called after the engine and music calls, as the
			// Android lifecycle requires.
			super.onPause();
		}	
		
		 public boolean onKeyDown(final int keyCode, final KeyEvent event) {
			 System.out.println("AAAAAAAA" + keyCode);
			 // Back leaves the level for SplashScreen and reports the key as handled, so the
			 // default back behaviour does not also run.
			 if (keyCode == KeyEvent.KEYCODE_BACK) {
				    startActivity(new Intent(getBaseContext() , SplashScreen.class));
				    finish(); 

				return true;
		
			 }
				 // Key-down events meet this condition, so pressing any key other than back or a
				 // volume key switches the engine between running and stopped. The volume keys are
				 // left alone so that the system can still change the volume.
				 if ((keyCode == KeyEvent.KEYCODE_MENU) || event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_CANCEL) {
					 System.out.println("BBBBBBB" + keyCode);
					
					if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {

					} else {
						 if (this.mEngine.isRunning()){
							 System.out.println("CCCCCCCC" + keyCode);
							 this.mEngine.stop();
						 }else{
							 System.out.println("DDDDDDDD" + keyCode);
							
							 this.mEngine.start(); 
						 }
					}
				 }
			 
			 // Every key except back is also passed to the superclass, so its default handling,
			 // such as volume changes, still happens.
			 return super.onKeyDown(keyCode, event);
		 }

}
