/*
 * Runs one timed maze level. The player steers a small sprite with two analog sticks: the left
 * stick sets its velocity and the right stick sets its rotation. The goal is to reach an animated
 * sprite in the top-right corner while avoiding a field of spinning line segments. Resources are
 * loaded in onCreateResources and the scene is built in onCreateScene. A per-frame handler in that
 * scene checks for collisions. Reaching the goal pauses the music, shows corner fireworks, stores
 * the best time and an unlock flag in SharedPreferences, and slides in a star-rated end panel.
 * Touching any line relaunches the activity. Back returns to SplashScreen, and most other keys
 * toggle the engine between running and stopped.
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
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl.IAnalogOnScreenControlListener;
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
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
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

/**
 * SimpleBaseGameActivity calls onCreateEngineOptions, then onCreateResources, then onCreateScene,
 * so every texture and font must be loaded before the scene code reads its sizes.
 */
public class CopyOfLevelFiveActivity extends SimpleBaseGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 800;
	/**
	 * The hard-coded positions below assume this 800 by 480 world: the player bounds of 780 and
	 * 460, the HUD text at y 0 and the end-panel coordinates.
	 */
	private static final int CAMERA_HEIGHT = 480;

	// ===========================================================
	// Fields
	// ===========================================================

	private BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * Region read from line.png in a 48 by 48 atlas; it is both the player sprite's image and the
	 * size used for the centerX and centerY values.
	 */
	private ITextureRegion mFaceTextureRegion;

	/**
	 * A single 256 by 128 atlas holds the stick base at x 0 and the knob at x 128, so each image
	 * must fit in 128 pixels of width.
	 */
	private BitmapTextureAtlas mOnScreenControlTexture;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	
	/**
	 * Looping track started in onCreateScene and paused on a win, on a line hit and in onPause; it
	 * stays null if loading throws IOException.
	 */
	private Music mMusic;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	/**
	 * Background image drawn as the single scrolling parallax layer.
	 */
	private TextureRegion mParallaxLayerBack;
	
	/**
	 * mMusicTextureRegion holds strip_top.png and is drawn at the top as faceScore;
	 * mScoreTextureRegion holds strip_playing.png and is drawn near the bottom as faceMusic.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private TextureRegion mMusicTextureRegion;
	private TextureRegion mScoreTextureRegion;
	
	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
	/**
	 * The atlas for gang.png is cut into 2 columns by 3 rows, giving frames 0 to 5 for the goal
	 * sprite's animation.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private TiledTextureRegion mPlayerTextureRegion;
	
	private ITextureRegion mGagnTextureRegion;
	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	
    /**
     * One 1024 by 480 atlas for the end panel; its regions sit side by side at x 0, 342 (two
     * buttons stacked at y 0 and 54), 500, 651 and 803, so they must not overlap.
     */
    private BitmapTextureAtlas mBitmapTextureOnGameEnd;
    private TextureRegion mScreenEnd ;
    private TextureRegion mRestart ;
    private TextureRegion mLevelSelect ;
    private TextureRegion mLevelStar ;
    private TextureRegion mLevelStarTwo ;
    private TextureRegion mLevelStarThree ;

	private Camera mCamera;

	private Body mGroundBody;

	/**
	 * Set only when multitouch exists but cannot tell fingers apart; it moves the rotation stick
	 * to the top edge.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;

	private PhysicsWorld mPhysicsWorld;

	/**
	 * Four emitters, one per screen corner, created hidden and shown only while the player
	 * overlaps the goal.
	 */
	private ParticleSystem<Sprite> particleSystem2;
	private SpriteParticleSystem particleSystem;
	private SpriteParticleSystem particleSystem3;
	private SpriteParticleSystem particleSystem1;
	private TextureRegion mParticleTextureRegion;
	/**
	 * Each system emits between 8 and 12 particles per second, with at most 200 alive at once.
	 */
	private static final float RATE_MIN = 8;
	private static final float RATE_MAX = 12;
	private static final int PARTICLES_MAX = 200;
	
	/**
	 * 15-point bold green font shared by the timer, best-score and level HUD texts.
	 */
	private Font mFont;
	private Airpush airpush;

	private Font mBestScore;

    /**
     * 30-point black font for the final time printed on the end panel.
     */
    private Font mFontScore;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera spans world units 0 to 800 by 0 to 480; FillResolutionPolicy stretches that
		// to the whole screen.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				this.mCamera);
		// Multitouch is requested so both sticks can be held at once.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		// There are three outcomes: distinct multitouch changes nothing, non-distinct multitouch
		// sets the vertical-offset flag and warns, and no multitouch only shows a toast.
		if (MultiTouch.isSupported(this)) {
			if (MultiTouch.isSupportedDistinct(this)) {
			} else {
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(
						this,
						"MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.",
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(
					this,
					"Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.",
					Toast.LENGTH_LONG).show();
		}
		// Music support has to be enabled here, or the engine's music manager cannot be used by
		// MusicFactory in onCreateResources.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(){

		// Every asset name below is resolved under gangnam/ in the assets folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
	    // Each atlas follows the same order: create it, cut its regions at pixel offsets, then
	    // load() to upload it to the GPU.
	    this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "line.png", 0, 0);
	    this.mBitmapTextureAtlas.load();
	   

	    this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
	    this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
	    this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
	    this.mOnScreenControlTexture.load();

	    
	    // The 2 by 3 tiling yields six frames, which the goal sprite later animates as indices 0
	    // through 5.
	    this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0, 2, 3);
		this.mBitmapTextureAtlasPlayer.load();
		

		this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMusic, this, "strip_top.png", 182, 427);
		this.mBitmapTextureAtlasMusic.load();
		
		this.mBitmapTextureAtlasScore = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasScore, this, "strip_playing.png", 107, 0);
		this.mBitmapTextureAtlasScore.load();

		
		// Premultiplied alpha pairs with the additive GL_SRC_ALPHA / GL_ONE blend set on each
		// particle system.
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this, "particle_fire.png", 0, 0);
		this.mBitmapTextureAtlasParticle.load();

		// Music paths are resolved under mfx/; an IOException is only logged.
		MusicFactory.setAssetBasePath("mfx/");
		try{
		mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "gang.mp3");
		mMusic.setLooping(true);
		}
		catch (IOException e) {
			Debug.e(e);
			}
        // With sound switched off the track is muted by volume 0 rather than skipped, so the play
        // and pause calls elsewhere keep working unchanged.
        if(!SplashScreen.SOUND_ON)
         mMusic.setVolume(0.0f);
        
		// Fonts render into their own texture atlases and must be loaded before any Text uses
		// them.
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT,Typeface.BOLD), 15, true, Color.GREEN);
		this.mBestScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		this.mFont.load();
		this.mBestScore.load();

		
		// The background region starts at y 188 inside a 1024 by 1024 atlas that uses default
		// texture options.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
		this.mAutoParallaxBackgroundTexture.load();
		
		// These end-panel regions are cut now but drawn only after the goal is reached.
		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
	    this.mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342, 0);
	    this.mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);

	    this.mLevelStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500, 0);
	    this.mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651, 0);
	    this.mLevelStarThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803, 0);
	    this.mBitmapTextureOnGameEnd.load();

		this.mFontScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);
		this.mFontScore.load();
	}
	 /**
	  * If the engine is running, it is stopped; otherwise it is started. The music is paused in
	  * both branches before the platform's onPause runs.
	  */
	 @Override
     protected void onPause()
     {
             System.out.println("ONPAUSEEE");
             if (this.mEngine.isRunning())
             {
            	 System.out.println("ONPAUSEEE1");
                 this.mEngine.stop();
                 mMusic.pause();
             }
             else
             {
            	 System.out.println("ONPAUSEEE2");
                 this.mEngine.start();
                 mMusic.pause();
             }

             super.onPause();
     }

	/**
	 * Builds the whole level: background, end-panel sprites kept for later, line obstacles, goal,
	 * player, both sticks, hidden particle systems, HUD text, and the timer and collision
	 * handlers.
	 */
	@Override
	public Scene onCreateScene() {
		
		// Logs the frame rate periodically while the scene runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Gravity points along positive y (down the screen), and the false argument disables body
		// sleeping.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
	     this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

		
		final Scene scene = new Scene();
		
		// The background is black with an auto-parallax speed of 5; with the layer factor of -5,
		// the layer shifts about 25 units per second.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// y = 480 - layer height puts the background's bottom edge on the camera's bottom edge.
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));
		scene.setBackground(autoParallaxBackground);
		
		final int mCurrentEaseFunctionSet = 0 ;

		// Uses set 0 of SplashScreen.EASEFUNCTIONS; element 0 of it eases every end-panel slide.
		final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];

		// The panel, the three stars and both buttons are built here but attached only on a win;
		// all stars share position 325,220 and only one is ever attached.
		final Sprite mScoreEndBg = new Sprite(235, 134, this.mScreenEnd,this.getVertexBufferObjectManager()) ;
		final Sprite mStar  = new Sprite(325, 220, this.mLevelStar,this.getVertexBufferObjectManager()) ;
		final Sprite mStarTwo  = new Sprite(325, 220, this.mLevelStarTwo,this.getVertexBufferObjectManager()) ;
		final Sprite mStarThree  = new Sprite(325, 220, this.mLevelStarThree,this.getVertexBufferObjectManager()) ;
		// Replay button: while touched it re-centers on the finger, and on release it launches a
		// fresh instance of this activity and finishes this one. It only gets touches once
		// registered as a touch area on a win.
		final Sprite mRestart = new Sprite (281,283,this.mRestart,this.getVertexBufferObjectManager()){
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);
		        if (pSceneTouchEvent.isActionUp()) {
			        startActivity(new Intent(getBaseContext(), CopyOfLevelFiveActivity.class));
			        finish();
		        }

		        return true;

		    }

		};
		mRestart.setScale(1);
		// This keeps a touch area receiving move and up events after the down event, even if the
		// finger leaves it; the later repeated calls change nothing.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		// Level-select button: same drag behaviour as replay, but release opens SelectLevel.
		final Sprite mLevel = new Sprite (431,283,this.mLevelSelect,this.getVertexBufferObjectManager()){
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);
		        if (pSceneTouchEvent.isActionUp()) {
			        startActivity(new Intent(getBaseContext(), SelectLevel.class));
			        finish();
		        }

		        return true;

		    }

		};
		mLevel.setScale(1);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;
		// Template animation: a 6-second full turn runs alongside a 3-second scale from 1 to 1.5
		// and a 3-second scale back, looping forever. Each line gets a deepCopy because a modifier
		// keeps its own elapsed time and cannot drive two entities.
		final LoopEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(new RotationModifier(6, 0, 360),new SequenceEntityModifier( new ScaleModifier(3, 1, 1.5f),new ScaleModifier(3, 1.5f, 1))));

		// Top strip at x 107; the HUD texts at y 0 are attached later, so they draw over it.
		final Sprite faceScore = new Sprite(107, 0, this.mMusicTextureRegion, this.getVertexBufferObjectManager());
		scene.attachChild(faceScore);

		final Sprite faceMusic = new Sprite(182, 457, this.mScoreTextureRegion, this.getVertexBufferObjectManager());
		scene.attachChild(faceMusic);
		
		
		
        // Only indices 0 to 155 are filled: 0 to 149 form the grid and 150 to 155 are the
        // left-edge lines. The collision loop reads exactly those 156 entries, so none may stay
        // null.
        final Line[] line = new Line[1000];
       
        
        // Six short diagonal lines, 16 wide and 16 or 20 tall, spin down the left edge at y 0, 90,
        // 180, 290, 360 and 454.
        line[150] = new Line(0, 0, 0 + 16, 0 + 16, this.getVertexBufferObjectManager());
        line[150].registerEntityModifier(entityModifier.deepCopy());
        scene.attachChild(line[150]);
        line[151] = new Line(0, 180, 0 + 16, 180 + 16, this.getVertexBufferObjectManager());
        line[151].registerEntityModifier(entityModifier.deepCopy());
        scene.attachChild(line[151]);
        line[152] = new Line(0, 290, 0 + 16, 290 + 16, this.getVertexBufferObjectManager());
        line[152].registerEntityModifier(entityModifier.deepCopy());
        scene.attachChild(line[152]);
        line[153] = new Line(0, 454, 0 + 16, 454 + 16, this.getVertexBufferObjectManager());
        line[153].registerEntityModifier(entityModifier.deepCopy());
        scene.attachChild(line[153]);
        line[154] = new Line(0, 90, 0 + 16, 90 + 20, this.getVertexBufferObjectManager());
        line[154].registerEntityModifier(entityModifier.deepCopy());
        scene.attachChild(line[154]);
        line[155] = new Line(0, 360, 0 + 16, 360 + 20, this.getVertexBufferObjectManager());
        line[155].registerEntityModifier(entityModifier.deepCopy());
        scene.attachChild(line[155]);
		// grid of rotating line obstacles, 25 columns by 6 rows
		for(int i=0;i<25;i++)
        {
        // Each grid line is a horizontal 16-unit segment from x = 40i + j + 46 to x + 16 at y =
        // 90j. For example, i=0, j=0 gives (46,0)-(62,0), and i=24, j=5 gives x 1011 to 1027 at y
        // 450. From i=19 on, every segment starts past x 800.
        for(int j=0;j<6;j++)
        {

        		Line lines = new Line(i*40+0+j+30+16, j*60+0+j*30, i*40+0+j+30+32, j*60+0+j*30, this.getVertexBufferObjectManager());
                // j*25+i stores the grid row by row, covering indices 0 to 149 with no gaps.
                line[j*25+i] = lines ;
        		line[j*25+i].registerEntityModifier(entityModifier.deepCopy());
        		scene.attachChild(line[j*25+i]);       
        }
		}
		// --- ANIMATED GOAL SPRITE ---
	    final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH - this.mPlayerTextureRegion.getWidth(), 0, this.mPlayerTextureRegion, this.getVertexBufferObjectManager()){
	    	@Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);
		        return true;

		    }
	    };
	    faces.setScale(1);
	    scene.attachChild(faces);
	    scene.setTouchAreaBindingOnActionDownEnabled(true);
	    // Frames 0 to 5 each show for 400 ms and loop; stopAnimation(2) freezes it on frame 2 at a
	    // win.
	    faces.animate(new long[]{400, 400, 400, 400, 400, 400}, 0, 5, true);

	    // --- CONTROLLED SPRITE ---
		final Sprite face = new Sprite(10, 240, this.mFaceTextureRegion, this.getVertexBufferObjectManager());
		final PhysicsHandler physicsHandler = new PhysicsHandler(face);
		   face.registerUpdateHandler(physicsHandler);
		scene.attachChild(face);

		// --- VELOCITY CONTROL ---
		
		final float velocityControlY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();

		// The control reports every 0.1 s. Inside 0<x<780 and 0<y<460, speed is the stick value
		// times 100, up to 100 units per second. Outside that box, the sprite stops and is nudged
		// 5 units back toward it. For example, x 782 becomes 777, which is inside again on the
		// next report.
		final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(0, velocityControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new IAnalogOnScreenControlListener() {
	        @Override
	        public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
	        	if(face.getX() > 0 && face.getX() < 780 && face.getY() > 0 && face.getY() < 460){
	        		physicsHandler.setVelocity(pValueX * 100, pValueY * 100);
	        	} else {
	        		physicsHandler.setVelocity(pValueX * 0, pValueY * 0);
	        		if(face.getX() > 780){
	        			face.setX(face.getX() - 5);
	        		} 
	        		if(face.getY() > 460) {
	        			face.setY(face.getY() - 5);
	        		}
	        		
	        		if(face.getX() < 0){
	        			face.setX(face.getX() + 5);
	        		} 
	        		if(face.getY() < 0) {
	        			face.setY(face.getY() + 5);
	        		}
	        	}
	        }

	        @Override
	        public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {

	        }
	    });
		// The alpha blend function is what lets the 0.5 alpha show the base half-transparent.
		velocityOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		velocityOnScreenControl.getControlBase().setAlpha(0.5f);
		
		// As a child scene, the control draws over the level and gets touches first.
		scene.setChildScene(velocityOnScreenControl);
		
		// --- ROTATION CONTROL ---

		final float rotationControlY = this.mPlaceOnScreenControlsAtDifferentVerticalLocations ? 0 : velocityControlY;
		final float rotationControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();

		// atan2(x, -y) measures the heading from straight up because screen y grows downward.
		// Stick up (0,-1) gives 0 degrees and stick right (1,0) gives 90. A centred stick is
		// ignored, so the last heading stays.
		final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationControlX, rotationControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new IAnalogOnScreenControlListener() {
	        @Override
	        public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
	        	if(pValueX != 0 || pValueY != 0) {
	        		face.setRotation(MathUtils.radToDeg((float)Math.atan2(pValueX, -pValueY)));
	        	}
	        }

	        @Override
	        public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {

	        }
	    });
		rotationOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		rotationOnScreenControl.getControlBase().setAlpha(0.5f);
		
		// Chaining the rotation control under the velocity control puts both overlays on screen
		// together.
		velocityOnScreenControl.setChildScene(rotationOnScreenControl);
		
		
		  // Bottom-left fountain from just off-screen at x -32, drifting right and up. Particles
		  // start yellow, shift from yellow to white between 2.5 and 5.5 s, grow from 0.5 to 2
		  // times over 5 s, fade out from 2.5 to 6.5 s and expire at 6.5 s.
		  particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-32, CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, mParticleTextureRegion, this.getVertexBufferObjectManager());
		    particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		    particleSystem.addParticleInitializer(new VelocityParticleInitializer(35, 45, 0, -10));
		    particleSystem.addParticleInitializer(new AccelerationParticleInitializer(5, -11));

		    particleSystem.addParticleInitializer(new RotationParticleInitializer(0.0f, 360.0f));
		    particleSystem.addParticleInitializer(new ColorParticleInitializer(1, 1, 0));
		    particleSystem.addParticleInitializer(new ExpireParticleInitializer(6.5f));

		    particleSystem.addParticleModifier(new ScaleParticleModifier(0, 5, 0.5f, 2f));
		    particleSystem.addParticleModifier(new ColorParticleModifier(2.5f, 5.5f, 1, 1, 1, 1, 0, 1));
		    particleSystem.addParticleModifier(new AlphaParticleModifier(2.5f, 6.5f, 1, 0));

		    scene.attachChild(particleSystem);
		    
		    // Bottom-right mirror of the first fountain: negative x velocity and acceleration.
		    // Particles start green and whiten over the same timeline.
		    particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, mParticleTextureRegion, this.getVertexBufferObjectManager());
		    particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		    particleSystem1.addParticleInitializer(new VelocityParticleInitializer(-35, -45, 0, -10));
		    particleSystem1.addParticleInitializer(new AccelerationParticleInitializer(-5, -11));

		    particleSystem1.addParticleInitializer(new RotationParticleInitializer(0.0f, 360.0f));
		    particleSystem1.addParticleInitializer(new ColorParticleInitializer(0, 1, 0));
		    particleSystem1.addParticleInitializer(new ExpireParticleInitializer(6.5f));

		    particleSystem1.addParticleModifier(new ScaleParticleModifier(0, 5, 0.5f, 2f));
		    particleSystem1.addParticleModifier(new ColorParticleModifier(2.5f, 5.5f, 0, 1, 1, 1, 0, 1));
		    particleSystem1.addParticleModifier(new AlphaParticleModifier(2.5f, 6.5f, 1, 0));

		    scene.attachChild(particleSystem1);
		    
		    
		    // Top-left fountain: positive y velocity and acceleration send it rightward and down.
		    // Particles start blue and whiten.
		    particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, mParticleTextureRegion, this.getVertexBufferObjectManager());
		    particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		    particleSystem2.addParticleInitializer(new VelocityParticleInitializer(35, 45, 0, 10));
		    particleSystem2.addParticleInitializer(new AccelerationParticleInitializer(5, 11));

		    particleSystem2.addParticleInitializer(new RotationParticleInitializer(0.0f, 360.0f));
		    particleSystem2.addParticleInitializer(new ColorParticleInitializer(0, 0, 1));
		    particleSystem2.addParticleInitializer(new ExpireParticleInitializer(6.5f));

		    particleSystem2.addParticleModifier(new ScaleParticleModifier(0, 5, 0.5f, 2f));
		    particleSystem2.addParticleModifier(new ColorParticleModifier(2.5f, 5.5f, 0, 1, 0, 1, 1, 1));
		    particleSystem2.addParticleModifier(new AlphaParticleModifier(2.5f, 6.5f, 1, 0));

		    scene.attachChild(particleSystem2);
		    
		    // Top-right fountain moving left and down; particles start red and whiten.
		    particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, mParticleTextureRegion, this.getVertexBufferObjectManager());
		    particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		    particleSystem3.addParticleInitializer(new VelocityParticleInitializer(-35, -45, 0, 10));
		    particleSystem3.addParticleInitializer(new AccelerationParticleInitializer(-5, 11));

		    particleSystem3.addParticleInitializer(new RotationParticleInitializer(0.0f, 360.0f));
		    particleSystem3.addParticleInitializer(new ColorParticleInitializer(1, 0, 0));
		    particleSystem3.addParticleInitializer(new ExpireParticleInitializer(6.5f));

		    particleSystem3.addParticleModifier(new ScaleParticleModifier(0, 5, 0.5f, 2f));
		    particleSystem3.addParticleModifier(new ColorParticleModifier(2.5f, 5.5f, 1, 1, 0, 1, 0, 1));
		    particleSystem3.addParticleModifier(new AlphaParticleModifier(2.5f, 6.5f, 1, 0));

		    scene.attachChild(particleSystem3);
		    // Hiding only stops drawing; the systems keep emitting, so the fireworks appear
		    // already in full flow when shown.
		    particleSystem3.setVisible(false);
		    particleSystem2.setVisible(false);
		    particleSystem1.setVisible(false);
		    particleSystem.setVisible(false);
		    // Music starts with the scene and is paused when a line is hit, on a win, or in
		    // onPause.
		    mMusic.play();
		    // The timer text starts empty, with room reserved for 22 characters (the length of the
		    // sample string).
		    final Text elapsedText = new Text(107, 0, this.mFont, "", "Seconds elapsed: XXXXX".length(), this.getVertexBufferObjectManager());
		    // Shows the stored best time for key FiveNew, or NotSet before the first clear.
		    final Text bestScore = new Text(350, 0, this.mFont, "Best Score :"+getSharedPreferences("LevelScore",MODE_PRIVATE).getString("FiveNew", "NotSet"), this.getVertexBufferObjectManager());
			scene.attachChild(bestScore);

		    scene.attachChild(elapsedText);
		    final Text level = new Text(630, 0, this.mFont, "Level : 14", this.getVertexBufferObjectManager());
			scene.attachChild(level);

		    // Every 0.05 s, the timer text is set to the engine's total elapsed seconds.
		    ITimerCallback timerCallback=new ITimerCallback() {
				
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					elapsedText.setText(""+mEngine.getSecondsElapsedTotal());


				}
			};
			 final TimerHandler newTimerHandler = new TimerHandler(0.05f, true, timerCallback);

		    
		    scene.registerUpdateHandler(newTimerHandler);
		// Runs every frame and does all game-state checks: first goal overlap, then every line
		// against the player.
		scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() { }

			@Override
			public void onUpdate(final float pSecondsElapsed)
			{
			    // The check is an overlap test of the two sprites' shapes, so touching any edge of
			    // the goal counts.
			    if(faces.collidesWith(face)){
			    	// A playing track works as a once-only flag here. The first overlapping frame
			    	// pauses it, so later overlapping frames skip the win block.
			    	if(mMusic.isPlaying()){
			    		mMusic.pause();
			    		faces.stopAnimation(2);
		    			particleSystem3.setVisible(true);
		    			particleSystem2.setVisible(true);
		    			particleSystem1.setVisible(true);
		    			particleSystem.setVisible(true);
		    		    // keep the lowest completion time as best score
		    		    if(Float.parseFloat(getSharedPreferences("LevelScore",MODE_PRIVATE).getString("FiveNew", "1000000"))>mEngine.getSecondsElapsedTotal())
		    		    	getSharedPreferences("LevelScore",MODE_PRIVATE).edit().putString("FiveNew", ""+mEngine.getSecondsElapsedTotal()).commit();

	        	        scene.unregisterUpdateHandler(newTimerHandler);
	        	        // Marks LevelSixNew as Clear in the Level preferences, which is the key
	        	        // this win writes.
	        	        getSharedPreferences("Level",MODE_PRIVATE).edit().putString("LevelSixNew", "Clear").commit();
		    	    	scene.detachChild(elapsedText);
		    	    	scene.detachChild(level);
		    			scene.detachChild(bestScore);

	        	    	// Detaching the player also switches off the line checks below, since they
	        	    	// require face.hasParent().
	        	    	scene.detachChild(face);
	        	    	//show win screen

	        	    	
	        	    	
	        	    	String time=""+mEngine.getSecondsElapsedTotal();
	        	    	
	        	    	// Under 8.7 s earns three stars and over 8.7 up to 12 s earns two.
	        	    	// Anything else, including exactly 8.7, earns one. For example, 10.0 s
	        	    	// gives two stars.
	        	    	if(Double.parseDouble(time) < 8.7){
		        	    System.out.println("Double1" + time);

			        		// MoveModifier takes duration, from-x, to-x, from-y and to-y. The star
			        		// slides in 1 s from (0,2200), far below the screen, up to (325,220).
			        		mStarThree.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
				    	 	scene.attachChild(mStarThree);
			        	}else if(Double.parseDouble(time) > 8.7 && Double.parseDouble(time) < 12){
			        	    System.out.println("Double2" + time);

			        		mStarTwo.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
				    	 	scene.attachChild(mStarTwo);
			        	}else{
			        	    System.out.println("Double3" + time);

			        		mStar.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
				    	 	scene.attachChild(mStar);
			        	}
	        	    	// The panel and both buttons slide the same way from far below to their
	        	    	// final spots: panel (235,134), replay (281,283), level select (431,283).
	        	    	mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0, 235, 1340, 134, currentEaseFunctionsSet[0]));
	        	    	mRestart.registerEntityModifier(new MoveModifier(1, 0, 281, 2830, 283, currentEaseFunctionsSet[0]));
	        	    	mLevel.registerEntityModifier(new MoveModifier(1, 0, 431, 2830, 283, currentEaseFunctionsSet[0]));

	        	    	scene.attachChild(mScoreEndBg);
	        	    	scene.attachChild(mRestart);
	        	    	// Registering the touch areas only now means both buttons ignore touches
	        	    	// until the level is won.
	        	    	scene.registerTouchArea(mRestart);
	        	    	scene.attachChild(mLevel);
	        	    	scene.registerTouchArea(mLevel);
	        			// Prints the finishing time in the large black font over the panel.
	        			final Text levelTopScore = new Text(340, 160, mFontScore, "" + mEngine.getSecondsElapsedTotal(), getVertexBufferObjectManager());
	        			scene.attachChild(levelTopScore);


			    	}
			    }else{
			    	// On every frame without goal overlap, music is resumed and the fireworks are
			    	// hidden again.
			    	mMusic.play();
		    		particleSystem3.setVisible(false);
	    			particleSystem2.setVisible(false);
	    			particleSystem1.setVisible(false);
	    			particleSystem.setVisible(false);

			    }
				int i=0;
				// The bound of 156 covers the grid (0 to 149) plus the six edge lines (150 to
				// 155).
				for(i=0;i<156;i++)
				{
					// Touching any line restarts the level by launching a fresh instance of this
					// activity and finishing this one. The hit line is drawn red and the others
					// green. Once the goal is reached the sprite is detached, and a line that
					// sweeps over it then no longer counts.
					if(face.hasParent() && line[i].collidesWith(face)){
			    	    // The isFinishing guard launches at most one new instance, even if several
			    	    // lines hit in the same frame or later frames run before this activity
			    	    // closes.
			    	    if(!isFinishing()){ startActivity(new Intent(getBaseContext(), CopyOfLevelFiveActivity.class)); }
			    	    finish();
		    	    	// finish() does not stop the frame already in progress, so the hit line
		    	    	// can still be drawn red and the music paused.
		    	    	line[i].setColor(1, 0, 0);
		    	    	if(mMusic.isPlaying()){
		    	    		mMusic.pause();
		    	    	}

		    		}else{
		    			// Every line not touching the player is reset to green each frame.
		    			line[i].setColor(0,1 , 0);

		    		}
				}
			}
		});
		

		return scene;
	}


	  /**
	   * Back opens SplashScreen, finishes this activity and is reported as handled. Other keys
	   * fall through to the pause toggle and then to the default handling.
	   */
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
		      	System.out.println("AAAAAAAA" + keyCode);

	            	    
	            boolean handled = false;

        	      if (keyCode == KeyEvent.KEYCODE_BACK)
        	      {
              	      startActivity(new Intent(getBaseContext(), SplashScreen.class));
              	      finish();
              	      handled = true;
          	      }
          	      else
          	      {
          	    	  // The test passes for Menu, for any key-down action, or for an action equal
          	    	  // to MotionEvent.ACTION_CANCEL. Since onKeyDown normally receives key-down
          	    	  // events, nearly every key gets here.
          	    	  if ((keyCode == KeyEvent.KEYCODE_MENU) || (event.getAction() == KeyEvent.ACTION_DOWN)
          	      			|| (event.getAction() == MotionEvent.ACTION_CANCEL))
          	    	  {
                  	      	System.out.println("BBBBBBB" + keyCode);

          	    		  // Volume keys are left out, so changing the volume never stops or starts
          	    		  // the engine.
          	    		  if((keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) && (keyCode != KeyEvent.KEYCODE_VOLUME_MUTE) && (keyCode != KeyEvent.KEYCODE_VOLUME_UP))
          	    		  {
          	    			   if (mEngine.isRunning())
          	    			   {
                          	      	System.out.println("CCCCCCCC" + keyCode);

          	    				   mEngine.stop();
          	    			   }
          	    			   else
          	    			   {
                          	      	System.out.println("DDDDDDDD" + keyCode);

          	    				  mEngine.start();
          	    			   }

          	    		   }
          	    		 
          	    	  }
          	      }
          	    	         
        // handled stays false for every key but Back, so the platform's onKeyDown still sees them,
        // including the volume keys.
        if(handled == false){
            handled = super.onKeyDown(keyCode, event);
          }
          return handled;
	    }
}
