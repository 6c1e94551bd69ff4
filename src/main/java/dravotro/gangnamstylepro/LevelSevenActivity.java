/*
 * Runs level seven of a game in which the player steers a ball around a field of pulsing lines and
 * squares to reach an animated goal sprite in the top-right corner of an 800x480 landscape scene.
 * SimpleBaseGameActivity calls onCreateEngineOptions, onCreateResources and onCreateScene in that
 * order, so every texture region, font and the music exist before the scene uses them. The ball is
 * moved by a left analog stick and turned by a right one. A per-frame update handler built in
 * onCreateScene decides the outcome. Touching a line or square relaunches this activity. Reaching
 * the goal freezes the clock, saves the best time and the level-eight unlock in SharedPreferences,
 * and slides in a star rating with replay and level-select buttons. onPause and onKeyDown stop and
 * start the engine to pause play.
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
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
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
import org.andengine.entity.primitive.Rectangle;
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
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Loaded resources, fonts, music and particle systems are fields so that onCreateResources can
 * fill them before onCreateScene reads them. Everything else the scene needs lives in final locals
 * that the anonymous listeners capture.
 */
public class LevelSevenActivity extends SimpleBaseGameActivity{
	/**
	 * Camera size in scene pixels. FillResolutionPolicy stretches this 800x480 area over the whole
	 * screen. Every position below, including the ball's bounds checks, is in these units.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private ITextureRegion mFaceTextureRegion;
	private TextureRegion mScreenEnd,mParallaxLayerBack,mLevelStar,mLevelStarTwo,mLevelStarThree;
	private TextureRegion mLevelSelect,mRestart;
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TiledTextureRegion mPlayerTextureRegion;
	private ITextureRegion mOnScreenControlBaseTextureRegion,mOnScreenControlKnobTextureRegion;
	private Airpush airpush;
	private TextureRegion mParticleTextureRegion;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private PhysicsWorld mPhysicsWorld;
	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	private Body mGroundBody;
	private ITextureRegion mGagnTextureRegion;
	private Music mMusic;
	private Camera mCamera;
    /**
     * Four fountains, one per corner of the screen. They are created in onCreateScene and stay
     * hidden until the goal is reached.
     */
    private SpriteParticleSystem particleSystem;
    private SpriteParticleSystem particleSystem1;
    private SpriteParticleSystem particleSystem3;
    private ParticleSystem<Sprite> particleSystem2;
    private TextureRegion mMusicTextureRegion,mScoreTextureRegion;
	/**
	 * Shared by all four particle systems: each one emits 8 to 12 particles per second and keeps
	 * at most 200 alive at once.
	 */
	private static final int PARTICLES_MAX = 200;
	private static final float RATE_MIN = 8;
	private static final float RATE_MAX = 12;
	private Font mFont,mFontScore,mBestScore;
	/**
	 * Set only when the device reports multitouch but cannot tell fingers apart. It moves the
	 * rotation stick to the top of the screen so that the two sticks never share a row.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The first argument asks for full screen. The orientation is locked to landscape so the
		// 800x480 layout is never rotated.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		// Both analog sticks are meant to be held at the same time, which needs multitouch.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		if(MultiTouch.isSupported(this)) {
			// The empty branch is the normal case: fingers are told apart, so the controls keep
			// their default bottom-row layout.
			if(MultiTouch.isSupportedDistinct(this)) {
			} else {
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
		}
		// Music support must be switched on here, or the engine's music manager used in
		// onCreateResources is not available.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// Every createFromAsset call below reads from assets/gangnam/. Each region's x,y is its
		// top-left corner inside its atlas, so regions that share an atlas must not overlap.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
		// The ball image has to fit inside this 48x48 atlas.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48,TextureOptions.BILINEAR);
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "ball.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		// Base at x 0 and knob at x 128 split the 256-wide atlas into two 128-pixel slots.
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();
		
		this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(this.getTextureManager(), 256, 480,TextureOptions.BILINEAR);
		// Cuts gang.png into a grid of 2 columns by 3 rows, which gives the six frames (0 to 5)
		// that the goal sprite animates through.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0, 2, 3);
		this.mBitmapTextureAtlasPlayer.load();
		
		this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(this.getTextureManager(), 800, 480,TextureOptions.BILINEAR);
		this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMusic, this, "strip_top.png", 182, 427);
		this.mBitmapTextureAtlasMusic.load();
		
		this.mBitmapTextureAtlasScore = new BitmapTextureAtlas(this.getTextureManager(), 800, 480,TextureOptions.BILINEAR);
		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasScore, this, "strip_playing.png", 107, 0);
		this.mBitmapTextureAtlasScore.load();
		
		// The fire particle atlas uses premultiplied-alpha filtering, unlike the other atlases
		// here.
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this, "particle_fire.png", 0, 0);
		this.mBitmapTextureAtlasParticle.load();

		MusicFactory.setAssetBasePath("mfx/");
		try {
			mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "gang.mp3");
			// Looping keeps the track going for as long as the level lasts. Every later pause and
			// play acts on this one instance.
			mMusic.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}
		// With sound switched off on the splash screen the track still plays, but at volume 0, so
		// the play and pause calls elsewhere need no separate sound check.
		if(SplashScreen.SOUND_ON==false)
		{
			mMusic.setVolume(0);
		}
		ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256,TextureOptions.BILINEAR);
		// mFont draws its glyphs into this 256x256 fontTexture; mBestScore and mFontScore each
		// get a 256x256 texture of their own.
		mFont= new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		mBestScore= new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256,TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		this.mFont.load();
		this.mBestScore.load();
		
		// No TextureOptions is passed, so this atlas uses the engine's default filtering.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
		this.mAutoParallaxBackgroundTexture.load();
		
		// Holds every piece of the end-of-level popup. The background is at x 0, the two buttons
		// are stacked at x 342 (y 0 and 54), and the three star images are at x 500, 651 and 803.
		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
		this.mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342, 0);
		this.mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);
		this.mLevelStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500, 0);
		this.mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651, 0);
		this.mLevelStarThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803, 0);
		this.mBitmapTextureOnGameEnd.load();
		
		// Larger black font, used only for the final time shown inside the popup.
		this.mFontScore= new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256,TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);
		this.mFontScore.load();
	}

	@Override
	public Scene onCreateScene() {
		 // Logs the frame rate to the debug log while the level runs.
		 mEngine.registerUpdateHandler(new FPSLogger());
		 final Scene scene = new Scene();
		 // Box2D world with earth gravity pointing down the screen; the false argument turns off
		 // body sleeping.
		 mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		 mGroundBody = mPhysicsWorld.createBody(new BodyDef());
		 // Red, green and blue of 0 give a black clear colour. The 5 is how fast the parallax
		 // value changes per second.
		 final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);	
		 final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		 // The layer's factor of -5 multiplies the change rate of 5 per second, so the backdrop
		 // scrolls 25 pixels per second. Its top sits at 480 minus its height, so its bottom edge
		 // meets the bottom of the camera.
		 autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));
		 scene.setBackground(autoParallaxBackground);
		 int mCurrentEaseFunctionSet=0;
		 // Row 0 of the ease table shared with the splash screen; its first entry eases every
		 // slide-in of the popup at the end of the level.
		 final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];
		 // The popup pieces are built now but attached only when the level is won. The x,y given
		 // here is where each piece comes to rest.
		 final Sprite mScoreEndBg= new Sprite(235,134, mScreenEnd, this.getVertexBufferObjectManager());
		 // All three star sprites share the spot 325,220, because only one of them is ever
		 // attached, chosen by the finishing time.
		 final Sprite mStar = new Sprite(325, 220, mLevelStar, this.getVertexBufferObjectManager());
		 final Sprite mStarTwo = new Sprite(325, 220, mLevelStarTwo, this.getVertexBufferObjectManager());
		 final Sprite mStarThree = new Sprite(325, 220, mLevelStarThree, this.getVertexBufferObjectManager());
	     // Replay button. It follows the finger while pressed, and lifting the finger starts a
	     // fresh LevelSevenActivity and finishes this one, which resets the clock and the whole
	     // scene.
	     final Sprite mRestart = new Sprite(281,283, this.mRestart, this.getVertexBufferObjectManager()) {
	    	 @Override
	    	 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	    		 // Centres the sprite on the touch point by subtracting half its width and half
	    		 // its height.
	    		 this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
	    		 if (pSceneTouchEvent.isActionUp()) {
	    		 startActivity(new Intent(getBaseContext(), LevelSevenActivity.class));
	    		 finish();
	    		 }
	    		 return true;
	    		        }
	    	};
	   		mRestart.setScale(1);
   			// With binding on, a sprite touched on action down keeps receiving the move and up
   			// events even after the finger slides off it, which the drag in onAreaTouched depends
   			// on.
   			scene.setTouchAreaBindingOnActionDownEnabled(true);
	    // Level-select button with the same drag-then-release behaviour, but releasing it opens
	    // SelectLevel.
	    final Sprite mLevel = new Sprite(431,283, this.mLevelSelect, this.getVertexBufferObjectManager()) {
    	@Override
    	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    		this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
    		if (pSceneTouchEvent.isActionUp()) {
    		startActivity(new Intent(getBaseContext(), SelectLevel.class));
    		finish();
    		}
    		return true;
        }
    };
    mLevel.setScale(1);
	scene.setTouchAreaBindingOnActionDownEnabled(true);
	// Top-left corner that would centre the ball image on the camera. The squares below are laid
	// out as offsets from this point.
	final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
	final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;
	// Template animation for the squares and lines. A 6-second turn from 0 to 360 degrees runs
	// alongside 3 seconds of growing from scale 1 to 1.5 and 3 seconds of shrinking back. Both
	// halves end together, so the loop restarts cleanly every 6 seconds.
	LoopEntityModifier entityModifier= new LoopEntityModifier(new ParallelEntityModifier(
			new RotationModifier(6f, 0, 360),
			new SequenceEntityModifier(
					new ScaleModifier(3f, 1, 1.5f),
	                new ScaleModifier(3f, 1.5f, 1)))
	           );
	 // The strip from strip_top.png is drawn along the top edge at x 107, and the strip from
	 // strip_playing.png at y 457 near the bottom.
	 final Sprite faceScore = new Sprite(107, 0, this.mMusicTextureRegion, this.getVertexBufferObjectManager());
	 scene.attachChild(faceScore);
	 final Sprite faceMusic = new Sprite(182, 457, this.mScoreTextureRegion, this.getVertexBufferObjectManager());
	 scene.attachChild(faceMusic);
	 // Sized 1000, but only indexes 0 to 205 are filled: 0 to 199 by the grid loop and 200 to 205
	 // by the edge lines. The collision check reads exactly those 206.
	 final Line[] line = new Line[1000];
	 // Only slots 0 to 5 are filled and checked.
	 final Rectangle[] centerRectangle = new Rectangle[10];
	 // Six 32x32 squares set out in two rows, with top edges 16 and 70 above centerY. The three
	 // columns are 200 and 50 left of centerX and 100 right of it. A modifier keeps its own
	 // elapsed time, which is why each square needs a copy rather than one shared instance.
	 centerRectangle[0] = new Rectangle(centerX - 50, centerY - 16, 32, 32, this.getVertexBufferObjectManager());
	 // Each of the six rectangles, like each line below, gets its own deepCopy().
	 centerRectangle[0].registerEntityModifier(entityModifier.deepCopy());
	 scene.attachChild(centerRectangle[0]);
	 centerRectangle[1] = new Rectangle(centerX - 200, centerY - 16, 32, 32, this.getVertexBufferObjectManager());
	 centerRectangle[1].registerEntityModifier(entityModifier.deepCopy());
	 scene.attachChild(centerRectangle[1]);
	 centerRectangle[2] = new Rectangle(centerX + 100, centerY - 16, 32, 32, this.getVertexBufferObjectManager());
	 centerRectangle[2].registerEntityModifier(entityModifier.deepCopy());
	 scene.attachChild(centerRectangle[2]);
	 centerRectangle[3] = new Rectangle(centerX + 100, centerY - 70, 32, 32, this.getVertexBufferObjectManager());
	 centerRectangle[3].registerEntityModifier(entityModifier.deepCopy());
	 scene.attachChild(centerRectangle[3]);
	 centerRectangle[4] = new Rectangle(centerX - 50, centerY - 70, 32, 32, this.getVertexBufferObjectManager());
	 centerRectangle[4].registerEntityModifier(entityModifier.deepCopy());
	 scene.attachChild(centerRectangle[4]);
	 centerRectangle[5] = new Rectangle(centerX - 200, centerY - 70, 32, 32, this.getVertexBufferObjectManager());
	 centerRectangle[5].registerEntityModifier(entityModifier.deepCopy());
	 scene.attachChild(centerRectangle[5]);
	 
	    final SequenceEntityModifier entityModifiers =	new SequenceEntityModifier(
	    	     new IEntityModifier.IEntityModifierListener() {
	    	        @Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	    	        }
					@Override
					public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					}
	    	    },
	    	    new ScaleModifier(2f, 1, .75f,1,2f),
	         	new ScaleModifier(2f, .75f, 2f,2f,1.25f),
	     		 new ParallelEntityModifier(
	     				 	new ScaleModifier(3f, 2,5,1.25f,5),
	     					new RotationByModifier(3f, 180)),
	     		 new ParallelEntityModifier(
				 	new ScaleModifier(3f, 5,1),
					new RotationModifier(3f, 180,0))
	    		);
	    LoopEntityModifier entityModifierL= new LoopEntityModifier(new ParallelEntityModifier(
				new RotationModifier(6f, 0, 360),
				entityModifiers)
		           );
	    // Six short diagonal segments hug the left edge from x 0 to 16, starting at y 0, 90, 180,
	    // 290, 360 and 454. The two at 90 and 360 drop 20 pixels instead of 16.
	    line[200] = new Line(0, 0, 16, 16, this.getVertexBufferObjectManager());
	    line[200].registerEntityModifier(entityModifier.deepCopy());
	    scene.attachChild(line[200]);
	    line[201] = new Line(0, 180, 16, 16+180, this.getVertexBufferObjectManager());
	    line[201].registerEntityModifier(entityModifier.deepCopy());
	    scene.attachChild(line[201]);
	    line[202] = new Line(0, 290, 16, 16+290, this.getVertexBufferObjectManager());
        line[202].registerEntityModifier(entityModifier.deepCopy());
	    scene.attachChild(line[202]);
	    line[203] = new Line(0, 454, 16, 16+454, this.getVertexBufferObjectManager());
	    line[203].registerEntityModifier(entityModifier.deepCopy());
	    scene.attachChild(line[203]);
	    line[204] = new Line(0, 90, 16, 20+90, this.getVertexBufferObjectManager());
	    line[204].registerEntityModifier(entityModifier.deepCopy());
	    scene.attachChild(line[204]);
	    line[205] = new Line(0, 360, 16, 20+360, this.getVertexBufferObjectManager());
	    line[205].registerEntityModifier(entityModifier.deepCopy());
	    scene.attachChild(line[205]);
	    // Builds a 25 by 8 grid of 16-pixel horizontal segments stored at index j*25+i, which maps
	    // the 200 pairs one-to-one onto 0..199. Row j sits at y = 65*j (j*35 + j*30), and column i
	    // starts at x = 40*i + j + 46. For example, i=2, j=3 gives a segment from x 129 to 145 at
	    // y 195. Columns 19 to 24 start past x 800, outside the camera.
	    for(int i=0;i<25;i++)
	    {
	    for(int j=0;j<8;j++)
	    {
	    	line[j*25+i] = new Line(i*40+0+j+30+16, j*35+0+j*30, i*40+0+j+30+32, j*35+0+j*30, this.getVertexBufferObjectManager());
	        line[j*25+i].registerEntityModifier(entityModifier.deepCopy());
		    scene.attachChild(line[j*25+i]);
	    
	    }
	    }
	    // Goal sprite, placed flush with the top-right corner: x is 800 minus the width of one
	    // frame, and y is 0.
	    final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH-this.mPlayerTextureRegion.getWidth(), 0, this.mPlayerTextureRegion,this.getVertexBufferObjectManager()){
 	        	   	@Override
	 	    	 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	 	    		  this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
	 	    		  
	 	    		    return true;
	 	    		        }
	 	    	};
	 	    	faces.setScale(1);
	    		scene.attachChild(faces);
	 	    	scene.setTouchAreaBindingOnActionDownEnabled(true);
	 	    	// Plays frames 0 to 5 at 400 ms each in a loop, so one cycle takes 2.4 seconds.
	 	    	faces.animate(new long[]{400, 400, 400,400,400,400}, 0, 5, true);
	    		// The ball starts near the left edge at 10,240. Each frame, its PhysicsHandler
	    		// moves it by the velocity the left stick sets, in pixels per second.
	    		final Sprite face = new Sprite(10, 240, this.mFaceTextureRegion, this.getVertexBufferObjectManager());
				final PhysicsHandler physicsHandler = new PhysicsHandler(face);
				face.registerUpdateHandler(physicsHandler);
				scene.attachChild(face); 
				
				// Puts the base of the left stick flush with the bottom-left corner.
				final float velocityControlY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
				// The 0.1f is the time between control updates in seconds, so onControlChange runs
				// about ten times a second while the stick is in use.
				final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(0, velocityControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
					      // Inside the box x in (0, 780) and y in (0, 460), knob values from -1 to
					      // 1 become velocities of up to 150 pixels per second. For example, a
					      // knob pushed fully right moves the ball right at 150 px/s. The 20-pixel
					      // margin is measured from the ball's top-left corner.
					      if(face.getX()>0 && face.getX()< CAMERA_WIDTH-20 && face.getY()>0 && face.getY()< CAMERA_HEIGHT-20) {
							physicsHandler.setVelocity(pValueX * 150, pValueY * 150);
					      } else {
							// Outside the box the ball is stopped and pushed 5 pixels back toward
							// it on each control update. For example, at x 783 it moves to 778,
							// which is back inside, and steering works again on the next update.
							physicsHandler.setVelocity(pValueX * 0, pValueY * 0);
							if(face.getX()> CAMERA_WIDTH-20)
							{
								face.setX( face.getX()-5);		
							}
							if(face.getY()> CAMERA_HEIGHT-20)
							{
								face.setY( face.getY()-5);
							}
							if(face.getX()< 0)
							{
								face.setX( face.getX()+5);		
							}
							if(face.getY()< 0)
							{
								face.setY( face.getY()+5);
							}
					       }
						}

					@Override
					public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});				
				// Normal alpha blending lets the half-transparent base show the scene behind it.
				velocityOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				velocityOnScreenControl.getControlBase().setAlpha(0.5f);

				// The velocity stick becomes the scene's child scene, so it is drawn over the
				// level and receives touches before the scene does.
				scene.setChildScene(velocityOnScreenControl);

				// The right stick goes to the top-right corner on devices that cannot separate
				// fingers. Otherwise it sits bottom-right, level with the left stick.
				final float rotationControlY = (this.mPlaceOnScreenControlsAtDifferentVerticalLocations) ? 0 : velocityControlY;
				final float rotationControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();
				final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationControlX, rotationControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
						// A centred knob reports 0,0; skipping it keeps the last heading instead
						// of snapping back. atan2(x, -y) measures clockwise from straight up,
						// because y grows downward. Knob up (0,-1) gives 0 degrees, and knob right
						// (1,0) gives 90.
						if(pValueX != 0 || pValueY != 0) {
						face.setRotation(MathUtils.radToDeg((float)Math.atan2(pValueX, -pValueY)));
						}
					}

					@Override
					public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});
				rotationOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				rotationOnScreenControl.getControlBase().setAlpha(0.5f);
		
		         // A scene holds only one child scene, so the rotation stick is nested under the
		         // velocity stick to keep both on screen and touchable.
		         velocityOnScreenControl.setChildScene(rotationOnScreenControl);		
		         // Bottom-left fountain, just off screen at x -32, y 448. Particles move right at
		         // 35 to 45 px/s and up at up to 10 px/s, and accelerate right and upward. GL_ONE
		         // blending adds their colour onto what lies beneath.
		         particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-32, 448), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
		         particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		         particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, -10));
		         particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, -11));
		         particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		         particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0));
		         // Each particle lives 6.5 seconds. It grows from half size to double size over
		         // its first 5 seconds, changes from yellow to white between 2.5 and 5.5 seconds,
		         // and fades from opaque to invisible between 2.5 seconds and expiry.
		         particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		         particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.50f, 2));
				 particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 1,1, 0, 1));
				 particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
			 	 scene.attachChild(particleSystem); 
			 	 
			 	// Mirror of the first fountain at the bottom-right (x 800, y 448). Its particles
			 	// fly left, and each one starts green and turns white.
			 	particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 448), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
			 	 particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
			 	 particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, -10));
			 	 particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, -11));
			 	 particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
			 	 particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 1, 0));
			 	 particleSystem1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
			 	 particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.50f, 2));
			 	 particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0,1,1,1, 0, 1));
			 	 particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
			 	 scene.attachChild(particleSystem1); 
		
			 	 // Top-left fountain (x -32, y 0). Its particles move right and downward and go
			 	 // from blue to white.
			 	 particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
			 	 particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
			 	 particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, 10));
			 	 particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 11));
			 	 particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
			 	 particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 0, 1));
			 	 particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
			 	 particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.50f, 2));
			 	 particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0,1,0,1, 1,1));
			 	 particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
			 	 scene.attachChild(particleSystem2); 
				 // Top-right fountain (x 800, y 0). Its particles move left and downward and go
				 // from red to white.
				 particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
		    	 particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		    	 particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0 , 10));
		    	 particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5,11));
		    	 particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		    	 particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0 ,0));
		    	 particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		    	 particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.50f, 2));
		    	 particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 0,1, 0, 1));
		    	 particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		    	 scene.attachChild(particleSystem3);
			 	// All four fountains stay hidden until the win. The update handler shows them when
			 	// the goal is reached and hides them on each frame the ball is away from the goal.
			 	particleSystem3.setVisible(false);
			 	 particleSystem2.setVisible(false);
			 	 particleSystem1.setVisible(false);
			 	 particleSystem.setVisible(false);
			 	 // Starts the track with the level. The update handler treats a playing track as
			 	 // the sign that the win has not yet been handled.
			 	 mMusic.play();
				 // The empty text reserves room for as many characters as "Seconds elapsed: XXXXX"
				 // holds, which is 22, so longer strings do not fit into it.
				 final Text elapsedText = new Text(107, 0, this.mFont, "", "Seconds elapsed: XXXXX".length(), this.getVertexBufferObjectManager());
				 // Shows the best time saved under key Seven in the LevelScore preferences, or
				 // NotSet before the first win. The label is built once and is not refreshed
				 // during play.
				 final     Text bestScore = new Text(350, 0, this.mFont,
				       "Best Score :"+this.getSharedPreferences("LevelScore", MODE_PRIVATE).getString("Seven", "NotSet"), this.getVertexBufferObjectManager());
				 final Text level = new Text(630, 0, this.mFont, "Level : 7", this.getVertexBufferObjectManager());
				 scene.attachChild(level);
	    	     scene.attachChild(bestScore);
	        	 scene.attachChild(elapsedText);
	        	 // The callback writes the engine's total running time in seconds, as a raw float,
	        	 // into the label.
	        	 ITimerCallback timerCallback=new ITimerCallback() {
					 @Override
					 public void onTimePassed(final TimerHandler pTimerHandler) {
						elapsedText.setText("" + mEngine.getSecondsElapsedTotal());
					 }
				 };
				// Repeating every 0.05 seconds, so the clock label is refreshed 20 times a second.
				TimerHandler	newTimerHandler = new TimerHandler(0.05f, true, timerCallback);
				scene.registerUpdateHandler(newTimerHandler);
		        // Referee for the level, run once per frame.
		        scene.registerUpdateHandler(new IUpdateHandler(){
					@Override
					public void reset() {
					}
					@Override
					public void onUpdate(float pSecondsElapsed) {
						// The isPlaying check makes the win branch run once. Its first step pauses
						// the music, and while the ball still overlaps the goal, the else branch
						// that restarts the music is never reached.
						if (faces.collidesWith(face)){
							if(mMusic.isPlaying()){
	            						mMusic.pause();
	            						// Freezes the goal sprite on frame 2.
	            						faces.stopAnimation(2);
	            		particleSystem3.setVisible(true);
	                    particleSystem2.setVisible(true);
	                    particleSystem1.setVisible(true);
	                    particleSystem.setVisible(true);
	                    // A smaller time is a better score. The stored value is a string parsed as
	                    // a float, with 1000000 as the default when nothing is saved, so any first
	                    // win under 1000000 seconds is recorded.
	                    if((Float.parseFloat(getSharedPreferences("LevelScore", MODE_PRIVATE).getString("Seven", "1000000")))>mEngine.getSecondsElapsedTotal())
	                    {
	                    	getSharedPreferences("LevelScore", MODE_PRIVATE).edit().putString("Seven",""+(mEngine.getSecondsElapsedTotal())).commit();
	                    }
	            						// Ends the 20-per-second updates of the clock label.
	            						scene.unregisterUpdateHandler(newTimerHandler);
	            						// Marks level eight as unlocked under key LevelEight in
	            						// the Level preferences.
	            						getSharedPreferences("Level", MODE_PRIVATE).edit().putString("LevelEight","Clear").commit();
	            						scene.detachChild(elapsedText);
	            						scene.detachChild(level);
	            						scene.detachChild(bestScore);
	            						// Detaching the ball ends play. The line and square checks
	            						// below require face.hasParent(), so the ball can no
	            						// longer trigger a restart.
	            						scene.detachChild(face);
	            						//check how much time elapsed
	            						String time=""+mEngine.getSecondsElapsedTotal();
	            						if(Double.parseDouble(time)<13)
	            						{
	            							System.out.println("Double1"+time);	
	            							// The star slides in over 1 second from x 0, y 2200,
	            							// far below the screen, to rest at 325,220.
	            							mStarThree.registerEntityModifier(new MoveModifier(1,0,325,2200,220, currentEaseFunctionsSet[0]));
	            				   		    scene.attachChild(mStarThree);
	            							
	            						}
	            						else if(Double.parseDouble(time)>13 && (Double.parseDouble(time)<20))
	            						{
	            							System.out.println("Double2"+time);
	            							mStarTwo.registerEntityModifier(new MoveModifier(1,0,325,2200,220, currentEaseFunctionsSet[0]));
	            				   		    scene.attachChild(mStarTwo);
	            							
	            						}
	            						else {
	            							System.out.println("Double3"+time);
	            							mStar.registerEntityModifier(new MoveModifier(1,0,325,2200,220, currentEaseFunctionsSet[0]));
	            				   		    scene.attachChild(mStar);
	            							
	            							
	            						}
	            						
	            						// The popup and its two buttons use the same 1-second
	            						// slide, from x 0 and far below (y 1340 or 2830) to their
	            						// resting spots.
	            						mScoreEndBg.registerEntityModifier(new MoveModifier(1,0,235,1340,134, currentEaseFunctionsSet[0]));
	            				   		mRestart.registerEntityModifier(new MoveModifier(1,0,281,2830,283, currentEaseFunctionsSet[0]));
	            						mLevel.registerEntityModifier(new MoveModifier(1,0,431,2830,283, currentEaseFunctionsSet[0]));
	            				   		scene.attachChild(mScoreEndBg);
	            				   		scene.attachChild(mRestart);
	            				   		// Touch areas are registered only here, so the replay and
	            				   		// level-select buttons respond only after a win.
	            				   		scene.registerTouchArea(mRestart);
	            				   		scene.attachChild(mLevel);
	            				   		scene.registerTouchArea(mLevel);
	            				   			// Shows the final time in the large black font inside
	            				   			// the popup. This Text is created only once, because
	            				   			// the win branch runs once.
	            				   			Text levelTopScore = new Text(340,160, mFontScore, ""+mEngine.getSecondsElapsedTotal(), getVertexBufferObjectManager());
	            							scene.attachChild(levelTopScore);
	            				   	}
							}
							else {
		                       // Away from the goal, the music is resumed and the fountains hidden
		                       // on every frame. This also restarts the music after onPause paused
		                       // it.
		                       mMusic.play();	
		                       particleSystem3.setVisible(false);
				               particleSystem2.setVisible(false);
				               particleSystem1.setVisible(false);
				               particleSystem.setVisible(false);
							}	
                            // This covers all grid and edge lines, indexes 0..205. Touching any of
                            // them while the ball is in play (attached) restarts the level once.
                            for(int i=0;i<206;i++)
                            {
                            // A line touching the ball is coloured red and the music paused while
                            // the activity finishes. Every other line is set back to green each
                            // frame.
                            if(line[i].collidesWith(face) && face.hasParent()) {
                            	if(!isFinishing()){
                            	startActivity(new Intent(getBaseContext(), LevelSevenActivity.class));
                            	}
                            	finish();
       							line[i].setColor(1, 0, 0);
       							 if(mMusic.isPlaying()){
                  						mMusic.pause();

                    					}
       						}
       						else {
       							line[i].setColor(0, 1, 0);
       						}
                            }
                            // This covers the six filled rectangle slots. Touching any of them
                            // while the ball is in play also restarts the level once.
                            for(int j=0;j<6;j++)
                            {
                            // Same colouring rule as the lines: a square touching the ball turns
                            // red and the others stay green.
                            if(centerRectangle[j].collidesWith(face) && face.hasParent()) {
                            	if(!isFinishing()){
                            	startActivity(new Intent(getBaseContext(), LevelSevenActivity.class));
                            	}
                            	finish();
                            	centerRectangle[j].setColor(1, 0, 0);
       							 if(mMusic.isPlaying()){
                  						mMusic.pause();

                    					}
       						}
       						else {
       							centerRectangle[j].setColor(0, 1, 0);
       						}
                            }
						}
	        });         
		return scene;
	}
	/**
	 * Each pause toggles the engine. A running engine is stopped and the music paused. A stopped
	 * engine is started again (super.onPause() stops it right after) and the music paused.
	 */
	@Override
	protected void onPause() {
		System.out.println("ONPAUSEEE");
		if(mEngine.isRunning())
		{
			System.out.println("ONPAUSEEE1");
			mEngine.stop();
			mMusic.pause();
		}
		else
		{
			System.out.println("ONPAUSEEE2");
			mEngine.start();
			mMusic.pause();
		}
		super.onPause();
	}
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	boolean handled=false;
	    	System.out.println("AAAAAAAA"+keyCode);
	    	    // Back leaves the level for the splash screen and is reported as handled, so
	    	    // super.onKeyDown never sees it.
	    	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	    	startActivity(new Intent(getBaseContext(), SplashScreen.class));
	        		finish();
	        		handled = true;
	    	    } else
	    	    	          
	    	       if (keyCode == KeyEvent.KEYCODE_MENU
	    	            || event.getAction() == KeyEvent.ACTION_DOWN
	    	            || event.getAction() == MotionEvent.ACTION_CANCEL){
	    	    	   // This branch is entered by Menu, by any key whose action is ACTION_DOWN,
	    	    	   // or by a key whose action value equals MotionEvent.ACTION_CANCEL, so
	    	    	   // nearly every key press reaches it.
	    	    	   System.out.println("BBBBBBB"+keyCode);
	    	    	   // The volume keys and mute are left alone. They stay unhandled and reach
	    	    	   // super.onKeyDown.
	    	    	   if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
	    	    	   {
	    	    		   
	    	    	   }
	    	    	   else
	    	    	   {  
	    	    		   // Any other key toggles the engine: a running game stops, and a stopped
	    	    		   // one starts again. handled stays false, so the key still goes on to
	    	    		   // super.onKeyDown.
	    	    		   if(mEngine.isRunning())
				           {
	    	    			   System.out.println("CCCCCCCC"+keyCode);
				              mEngine.stop();
				           }
				            else
				            {   
				            	System.out.println("DDDDDDDD"+keyCode);
				                mEngine.start();
				            }
	    	    	   
	    	        }
	    	       }
	    	       if (!handled) {
	    	           handled = super.onKeyDown(keyCode, event);
	    	       }
	    	    return handled;
	    	    }
	}
