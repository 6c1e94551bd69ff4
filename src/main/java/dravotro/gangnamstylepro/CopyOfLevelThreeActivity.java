/*
 * Runs one timed level of a touch game: a small sprite is steered by two on-screen analog sticks
 * (the left one sets its velocity, the right one its heading) past 24 spinning line hazards until
 * it touches an animated sprite in the top-right corner. The engine calls onCreateEngineOptions,
 * onCreateResources and onCreateScene in that order, so each step relies on the camera, textures,
 * fonts and music built by the step before it. A per-frame update handler in the scene checks two
 * kinds of collision. Touching a line restarts the activity. Touching the animated sprite ends the
 * level: it saves the best time and an unlock flag to shared preferences, then slides in a star
 * rating with replay and level-select buttons. Back returns to the splash screen, while other keys
 * and onPause toggle the engine between running and stopped.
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
 * Game activity for one level. It keeps the loaded resources and the four particle systems in
 * fields, and holds the rest of the level state in final locals captured by the listeners in
 * onCreateScene.
 */
public class CopyOfLevelThreeActivity extends SimpleBaseGameActivity {

	/**
	 * Fixed camera size in scene units. The sprite and control positions, the 20-unit wall margins
	 * in the velocity listener and the particle emitter corners are all derived from 800 x 480,
	 * and FillResolutionPolicy stretches this area to fill the device screen.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;

	private ITextureRegion mFaceTextureRegion;
	private ITextureRegion mOnScreenControlBaseTextureRegion,mGagnTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;

	/**
	 * Each atlas owns the texture that its regions are cut from, and a region becomes drawable
	 * only after its atlas's load() call in onCreateResources.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private TextureRegion mMusicTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private TextureRegion mScoreTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	/**
	 * mFont draws the header texts, and mFontScore is the larger black font for the final time on
	 * the end screen.
	 */
	private Font mFont,mFontScore;
	private TextureRegion mParallaxLayerBack;
	private TextureRegion mRestart,mLevelStar,mLevelStarTwo,mLevelStarThree,mLevelSelect;
	

	private Font mBestScore;
	private Camera mCamera;
	private PhysicsWorld mPhysicsWorld;
	/**
	 * Cut from gang.png as 2 columns by 3 rows, giving tiles 0 to 5, which animate and
	 * stopAnimation(2) index into.
	 */
	private TiledTextureRegion mPlayerTextureRegion;
	private TextureRegion mParticleTextureRegion;
	private Music mMusic;
	private TextureRegion mScreenEnd;
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
	private Body mGroundBody;
	/**
	 * Kept as fields so the update handler can show the four corner effects on a win and hide them
	 * again on every frame without a collision.
	 */
	private SpriteParticleSystem particleSystem,particleSystem1;
	private ParticleSystem<Sprite> particleSystem2;
	private SpriteParticleSystem particleSystem3;
	
	/**
	 * Set only when the device reports multitouch but cannot tell fingers apart. In that case the
	 * rotation stick moves to the top edge so that the two sticks are not in the same row.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
	private Airpush airpush;
	/**
	 * Per-system limits: at most 200 live particles, emitted at a random rate of 8 to 12 per
	 * second.
	 */
	private static final int PARTICLES_MAX = 200;
	private static final float RATE_MIN = 8f;
	private static final float RATE_MAX = 12f;
	
	/**
	 * Builds a landscape-locked 800x480 camera with multitouch and music enabled, and sets the
	 * control-placement flag that onCreateScene reads later.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), this.mCamera);

		// Both sticks can be held at once only if multitouch is requested here.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		// Three cases follow. Distinct multitouch leaves the flag false, so both sticks share the
		// bottom row. Multitouch that cannot separate fingers sets the flag and shows a message.
		// No multitouch at all only shows a message.
		if(MultiTouch.isSupported(this)) {
			if(MultiTouch.isSupportedDistinct(this)) {
			} else {
				this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
		}

		// Music must be enabled before MusicFactory can create the track in onCreateResources.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	/**
	 * Loads every texture, the looping track and the fonts. Each atlas is loaded right after its
	 * regions are defined, so all regions are ready before onCreateScene builds sprites from them.
	 */
	@Override
	public void onCreateResources() {
		
		// Every asset name given to createFromAsset below resolves under this folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");

		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);

		// line.png becomes the player sprite's texture. The hazards are Line primitives and use no
		// texture.
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "line.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		// The stick base is placed at x 0 and the knob at x 128 in the same 256x128 atlas, so the
		// two images do not overlap.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mOnScreenControlTexture.load();

		this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
		// The 2 x 3 grid gives six animation frames for the sprite that must be reached.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0, 2, 3);
		this.mBitmapTextureAtlasPlayer.load();
		
		this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMusic, this, "strip_top.png", 182, 427);
		this.mBitmapTextureAtlasMusic.load();
		
		this.mBitmapTextureAtlasScore = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasScore, this, "strip_playing.png", 107, 0);
		this.mBitmapTextureAtlasScore.load();
		
		// The particle texture uses premultiplied-alpha options, unlike the other atlases; its
		// particles are later drawn with additive blending.
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this, "particle_fire.png", 0, 0);
		this.mBitmapTextureAtlasParticle.load();


		// The track is read from mfx/gang.mp3 and loops. An IOException is only logged here, but
		// later steps use mMusic without a check, so the asset has to load.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "gang.mp3");
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// Sound off is done by setting the volume to zero, so the play and pause calls elsewhere
		// work the same with sound on or off.
		if(!SplashScreen.SOUND_ON){
			this.mMusic.setVolume(0);	
		}
		// Each of the three fonts gets a font texture of its own.
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15f, true, Color.GREEN);
		this.mBestScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15f, true, Color.GREEN);
		this.mFont.load();
		this.mBestScore.load();

		// Background atlas with default texture options. The bg_03 layer is stored at y 188 inside
		// it.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
		
		
		this.mAutoParallaxBackgroundTexture.load();
		
		//For LevelScore
		
		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// All end-screen images share one 1024x480 atlas at separate x offsets 0, 342, 500, 651
		// and 803. The replay and level buttons both sit at x 342, stacked at y 0 and y 54.
		this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
		this.mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342, 0);
		this.mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);
		this.mLevelStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500, 0);
		this.mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651, 0);
		this.mLevelStarThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803, 0);
		this.mBitmapTextureOnGameEnd.load();
		
		// 30-point black bold font, used only for the final time on the end screen.
		this.mFontScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30f, true, Color.BLACK);
		this.mFontScore.load();
		
	}

	/**
	 * Builds the whole level: background, HUD strips, hazards, the target and player sprites, both
	 * sticks, the corner particle effects, the HUD texts, the timer and the collision handler. The
	 * end-screen sprites are created here but attached only on a win.
	 */
	@Override
	public Scene onCreateScene() {
		// Logs the frame rate while the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

		final Scene scene = new Scene();

		// Black clear colour with a parallax change rate of 5 per second. Combined with the layer
		// factor of -5, this keeps the bottom-aligned background layer scrolling.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));
		
		scene.setBackground(autoParallaxBackground); 
		final int mCurrentEaseFunctionSet = 0;
		// The first ease-function set from SplashScreen. Its element 0 eases every end-screen
		// slide-in below.
		final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];
		
		// End-screen sprites are built now but stay off the scene until the win branch attaches
		// them and registers the buttons' touch areas.
		final Sprite mScoreEndBg=new Sprite(235, 134, this.mScreenEnd, this.getVertexBufferObjectManager());
		final Sprite mStar=new Sprite(325, 220, this.mLevelStar, this.getVertexBufferObjectManager());
		final Sprite mStarTwo=new Sprite(325, 220, this.mLevelStarTwo, this.getVertexBufferObjectManager());
		final Sprite mStarThree=new Sprite(325, 220, this.mLevelStarThree, this.getVertexBufferObjectManager());
		// Replay button. While pressed it follows the finger. On release it launches a fresh
		// instance of this activity and finishes this one, so the level and the engine's elapsed
		// time start again from zero.
		final Sprite mRestart=new Sprite(281, 283, this.mRestart, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
					startActivity(new Intent(getBaseContext(),CopyOfLevelThreeActivity.class));
					finish();
				}
				return true;
			};
		};
		mRestart.setScale(1f);
		// With binding on, the area that received the down event also gets the following move and
		// up events, even when the finger slides off it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		// Level-select button. It follows the finger like the replay button and opens SelectLevel
		// on release.
		final Sprite mLevel=new Sprite(431, 283, this.mLevelSelect, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				if (pSceneTouchEvent.isActionUp()) {
					startActivity(new Intent(getBaseContext(),SelectLevel.class));
					finish();
				}
				return true;
			};
		};
		mLevel.setScale(1f);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
		final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;
		
		// One cycle lasts 6 seconds: a full 0 to 360 degree spin while the scale goes 1 to 1.5
		// over 3 s and back to 1 over 3 s. The loop repeats this forever.
		final LoopEntityModifier entityModifier = new LoopEntityModifier
				(new ParallelEntityModifier(
						new RotationModifier(6,0,360),
						new SequenceEntityModifier(
								new ScaleModifier(3,1,1.5f),
								new ScaleModifier(3,1.5f,1)
								))
						);

		// The top strip is placed at (107, 0) and the bottom strip at y 480 - 23 = 457.
		final Sprite faceScore = new Sprite(107, 0, this.mMusicTextureRegion, this.getVertexBufferObjectManager());
		scene.attachChild(faceScore);
		final Sprite faceMusic = new Sprite(182, CAMERA_HEIGHT - 23, this.mScoreTextureRegion, this.getVertexBufferObjectManager());
		scene.attachChild(faceMusic);
		// Only indices 0 to 23 are filled by the two loops, and the collision loop reads exactly
		// those 24 entries.
		final Line[] line=new Line[50];
		
		// First row of 12 hazards: index i is a 32-wide horizontal segment centred at (30*i,
		// 40*i). For example, i = 3 runs from (74, 120) to (106, 120).
		for(int i=0;i<=11;i++){
			final Line lines=new Line((0+i*30)-16, 0+i*40, (0+i*30)+16, 0+i*40, this.getVertexBufferObjectManager());
			line[i]=lines;
			// Each line gets its own deep copy because a modifier keeps its own elapsed time; with
			// one shared instance the lines would not animate independently.
			line[i].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(line[i]);
		}
		
		// Second row, stored at indices 12 to 23 (j + 10), centred at (70*j, 40*j). For example, j
		// = 5 runs from (334, 200) to (366, 200). The last ones fall outside the 800x480 camera,
		// such as j = 13 at (910, 520).
		for(int j=2;j<=13;j++){
			final Line lines=new Line((0+j*70)-16, 0+j*40, (0+j*70)+16, 0+j*40, this.getVertexBufferObjectManager());
			line[j+10]=lines;
			line[j+10].registerEntityModifier(entityModifier.deepCopy());
			scene.attachChild(line[j+10]);
		}

		// Target sprite, placed flush with the right edge at the top. Reaching it with the player
		// sprite ends the level.
		final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH  - this.mPlayerTextureRegion.getWidth() , 0, this.mPlayerTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				return true;
			};
		};
		faces.setScale(1);
		scene.attachChild(faces);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Each of the six frames, 0 to 5, is shown for 400 ms, and the animation loops.
		faces.animate(new long[]{400, 400, 400, 400,400,400},0,5, true);

		// Player sprite, starting at (10, 240). Its PhysicsHandler moves it on each update by the
		// velocity that the left stick sets.
		final Sprite face = new Sprite(10, CAMERA_HEIGHT/2, this.mFaceTextureRegion, this.getVertexBufferObjectManager());
		final PhysicsHandler physicsHandler = new PhysicsHandler(face);
		face.registerUpdateHandler(physicsHandler);
		
		scene.attachChild(face);

		final float velocityControlY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();

		// The 0.1 argument is the interval in seconds between listener callbacks, so
		// onControlChange runs repeatedly while the engine runs, not only when the knob moves.
		final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(0, velocityControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {

				// Inside the box 0 < x < 780 and 0 < y < 460, the stick values (from -1 to 1)
				// become a velocity of up to 150 units per second.
				if(face.getX()>0&&

						face.getX()<CAMERA_WIDTH-20&&

						face.getY()>0&&

						face.getY()<CAMERA_HEIGHT-20)

				{

					physicsHandler.setVelocity(pValueX * 150, pValueY * 150);

				}else{

					// Outside the box the sprite stops, and each axis that is out of range is
					// pushed 5 units back inward. For example, x = 782 becomes 777, and the next
					// callback finds it inside again and restores movement.
					physicsHandler.setVelocity(pValueX * 0, pValueY * 0);

					if(face.getX()>CAMERA_WIDTH-20)

						face.setX(face.getX()-5);

					if(face.getY()>CAMERA_HEIGHT-20)

						face.setY(face.getY()-5);

					if(face.getX()<0)

						face.setX(face.getX()+5);

					if(face.getY()<0)

						face.setY(face.getY()+5);

				}
			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
				/* Nothing. */
			}
		});
		// Alpha blending with alpha 0.5 makes the stick base half-transparent over the scene.
		velocityOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		velocityOnScreenControl.getControlBase().setAlpha(0.5f);
		// The sticks are chained as child scenes, scene, then velocity stick, then rotation stick,
		// so both are drawn and receive touches above the level.
		scene.setChildScene(velocityOnScreenControl);

		// The right stick sits in the bottom-right corner, or in the top-right corner when the
		// flag from onCreateEngineOptions is set.
		final float rotationControlY = this.mPlaceOnScreenControlsAtDifferentVerticalLocations ? 0 : velocityControlY;
		final float rotationControlX = CAMERA_WIDTH  - this.mOnScreenControlBaseTextureRegion.getWidth();
		final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationControlX, rotationControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {

			@Override

			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {

				// A centred knob is skipped, so the sprite keeps its last heading after the stick
				// is released.
				if(pValueX != 0 || pValueY != 0) {

					// Up is 0 degrees and the angle grows clockwise because screen y points down.
					// For example, a knob pushed fully up gives atan2(0, 1) = 0 degrees, and fully
					// right gives atan2(1, 0) = 90 degrees.
					face.setRotation(MathUtils.radToDeg((float)Math.atan2(pValueX, -pValueY)));

				}

			}



			@Override

			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {

			}

		});
		rotationOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		rotationOnScreenControl.getControlBase().setAlpha(0.5f);

		velocityOnScreenControl.setChildScene(rotationOnScreenControl);
		
		// Bottom-left emitter, placed just off screen at (-32, 448). Each particle starts moving
		// right at 35 to 45 units per second and up at 0 to 10 units per second, and starts
		// yellow.
		particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-32, CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, -10));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, -11));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		// The modifiers are timed in seconds since a particle was born: it grows from 0.5 to 2
		// times its size over 0 to 5 s, blends to white over 2.5 to 5.5 s, and fades from opaque
		// to clear over 2.5 to 6.5 s, which ends exactly when it expires.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 1, 1, 0, 1));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(particleSystem);
		
		// Bottom-right mirror of the first system: particles move left and up and start green.
		particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
		particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, -10));
		particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, -11));
		particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 1, 0));
		particleSystem1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 1, 1, 0, 1));
		particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(particleSystem1);
		
		// Top-left emitter: particles move right and down and start blue.
		particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
		particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, 10));
		particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 11));
		particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 0, 1));
		particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 0, 1, 1, 1));
		particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(particleSystem2);
		
		// Top-right emitter: particles move left and down and start red.
		particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());
		particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, +10));
		particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, +11));
		particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
		particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 0, 1, 0, 1));
		particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
		scene.attachChild(particleSystem3);
		// All four effects stay hidden until the win branch shows them.
		particleSystem3.setVisible(false);
		particleSystem2.setVisible(false);
		particleSystem1.setVisible(false);
		particleSystem.setVisible(false);
		// While the level is unfinished the music is kept playing. The win branch pauses it, and
		// its playing state then stops the win branch from running again.
		this.mMusic.play();
		// The empty text reserves room for the length of the sample string, 22 characters, so the
		// elapsed seconds can be rewritten in place.
		final Text elapsedText = new Text(107, 0, mFont, "", "Seconds elapsed: XXXXX".length(), this.getVertexBufferObjectManager());
		// Shows the stored best time for this level, or NotSet when no time has been saved yet.
		final Text bestScore = new Text(350, 0, mFont, "Best Score :"+this.getSharedPreferences("LevelScore", MODE_PRIVATE).getString("ThreeNew", "NotSet"), this.getVertexBufferObjectManager());
		scene.attachChild(bestScore);
		
		
		
		scene.attachChild(elapsedText);
		final Text level = new Text(CAMERA_WIDTH-170, 0, mFont, "Level : 12", this.getVertexBufferObjectManager());
		scene.attachChild(level);
		
		// Every 0.05 s this rewrites the HUD with the engine's total elapsed seconds, which serves
		// as the level time.
		final ITimerCallback timerCallback=new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				elapsedText.setText(""+CopyOfLevelThreeActivity.this.mEngine.getSecondsElapsedTotal());	
			}
		} ;
		final TimerHandler newTimerHandler=new TimerHandler(0.05f, true, timerCallback);
		scene.registerUpdateHandler(newTimerHandler);
		
		// Runs every frame. It first handles the win collision or resets the effects, then tests
		// all 24 hazards against the player sprite.
		scene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Win test: the player sprite overlaps the target sprite.
				if(faces.collidesWith(face))
				{
					// Only the first overlapping frame does the win work, because it pauses the
					// music. The player sprite is then detached and no longer moves, so later
					// frames still overlap but skip this block.
					if(CopyOfLevelThreeActivity.this.mMusic.isPlaying()){
						CopyOfLevelThreeActivity.this.mMusic.pause();
						// Stops the target's animation on tile 2.
						faces.stopAnimation(2);
						CopyOfLevelThreeActivity.this.particleSystem3.setVisible(true);
						CopyOfLevelThreeActivity.this.particleSystem2.setVisible(true);
						CopyOfLevelThreeActivity.this.particleSystem1.setVisible(true);
						CopyOfLevelThreeActivity.this.particleSystem.setVisible(true);
						// A missing best time counts as 1000000, so the first clear always saves.
						// For example, a stored time of 11.3 and a current time of 9.8 saves 9.8,
						// while a current time of 12.0 keeps 11.3.
						if(Float.parseFloat(CopyOfLevelThreeActivity.this.getSharedPreferences("LevelScore", MODE_PRIVATE).getString("ThreeNew", "1000000"))>CopyOfLevelThreeActivity.this.mEngine.getSecondsElapsedTotal()){
							CopyOfLevelThreeActivity.this.getSharedPreferences("LevelScore", MODE_PRIVATE).edit().putString("ThreeNew", ""+CopyOfLevelThreeActivity.this.mEngine.getSecondsElapsedTotal()).commit();	
						}
						// Stops the HUD timer so the displayed time no longer changes after the
						// win.
						scene.unregisterUpdateHandler(newTimerHandler);
						// Writes the flag that marks the next level as unlocked.
						CopyOfLevelThreeActivity.this.getSharedPreferences("Level", MODE_PRIVATE).edit().putString("LevelFourNew","Clear").commit();
						scene.detachChild(elapsedText);
						scene.detachChild(level);
						scene.detachChild(bestScore);
						// A detached sprite no longer receives updates, so the player sprite stops
						// moving.
						scene.detachChild(face);
						//SCORE
						final String time=""+CopyOfLevelThreeActivity.this.mEngine.getSecondsElapsedTotal();
						
						// Star rating: under 8.7 s gives three stars, strictly between 8.7 and 12
						// gives two, and anything else, including exactly 8.7, gives one. For
						// example, 10.2 s shows the two-star image.
						if(Double.parseDouble(time)<8.7){
							System.out.println("Double1"+time);
							// Slides the star over 1 s from (0, 2200), far below the camera, to
							// its place at (325, 220).
							mStarThree.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStarThree);
						}else if(Double.parseDouble(time)>8.7&&Double.parseDouble(time)<12){
							System.out.println("Double2"+time);
							mStarTwo.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStarTwo);
						}else{
							System.out.println("Double3"+time);
							mStar.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
							scene.attachChild(mStar);
						}
						
						
						
						// The popup background and the two buttons slide in the same way from far
						// below to the positions they were created at.
						mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0, 235, 1340, 134, currentEaseFunctionsSet[0]));
						mRestart.registerEntityModifier(new MoveModifier(1, 0, 281, 2830, 283, currentEaseFunctionsSet[0]));
						mLevel.registerEntityModifier(new MoveModifier(1, 0, 431, 2830, 283, currentEaseFunctionsSet[0]));
						scene.attachChild(mScoreEndBg);
						scene.attachChild(mRestart);
						// Touch areas are registered only now, so the buttons cannot be pressed
						// before the level is won.
						scene.registerTouchArea(mRestart);
						scene.attachChild(mLevel);
						scene.registerTouchArea(mLevel);
						
						
						// Shows the final time in the large black font inside the popup.
						final Text levelTopScore = new Text(340, 160, CopyOfLevelThreeActivity.this.mFontScore, ""+CopyOfLevelThreeActivity.this.mEngine.getSecondsElapsedTotal(), CopyOfLevelThreeActivity.this.getVertexBufferObjectManager());

						scene.attachChild(levelTopScore);
					
			}}else{
				// With no overlap, the music keeps playing and the four effects are hidden again
				// on every frame.
				CopyOfLevelThreeActivity.this.mMusic.play();
				CopyOfLevelThreeActivity.this.particleSystem3.setVisible(false);
				CopyOfLevelThreeActivity.this.particleSystem2.setVisible(false);
				CopyOfLevelThreeActivity.this.particleSystem1.setVisible(false);
				CopyOfLevelThreeActivity.this.particleSystem.setVisible(false);

			
			}
			
			// Entries 0 to 23 are exactly the lines filled in the two creation loops.
			for (int k=0;k<=23;k++){
			
			if(line[k].collidesWith(face))
			{
				// A hit restarts the level as a new activity. The isFinishing check keeps overlaps
				// on later frames from starting more copies after finish has been called.
				if(!isFinishing()){ startActivity(new Intent(getBaseContext(),CopyOfLevelThreeActivity.class)); }
				finish();
				// The hit line turns red, and every line that is not touching the player sprite is
				// reset to green each frame.
				line[k].setColor(1, 0, 0);
				if(CopyOfLevelThreeActivity.this.mMusic.isPlaying()){
					CopyOfLevelThreeActivity.this.mMusic.pause();
				}
			}else{
				line[k].setColor(0, 1, 0);
			}}
			}
		});

		return scene;
	}
	

	/**
	 * If the engine is running it is stopped, otherwise it is started. The music is paused in both
	 * branches before the normal Android pause.
	 */
	@Override
	protected void onPause() 
	{System.out.println("ONPAUSEEE");
		if (this.mEngine.isRunning()) {System.out.println("ONPAUSEEE1");
		this.mEngine.stop();
		this.mMusic.pause();
		} else {System.out.println("ONPAUSEEE2");
		this.mEngine.start();
		this.mMusic.pause();
		}
		super.onPause();
	};

	/**
	 * Back leaves for the splash screen and reports the key as handled. Because onKeyDown receives
	 * down events, the ACTION_DOWN test holds for every other key that reaches it, so the branch
	 * after Back handles them all.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
		System.out.println("AAAAAAAA"+keyCode);
		if(keyCode == KeyEvent.KEYCODE_BACK)
        {
        startActivity(new Intent(getBaseContext(),SplashScreen.class));
		finish();
		return true;
        }
		else if (keyCode == KeyEvent.KEYCODE_MENU || event.getAction()== KeyEvent.ACTION_DOWN || event.getAction()== MotionEvent.ACTION_CANCEL) {System.out.println("BBBBBBB"+keyCode);
		// Volume keys do nothing in this branch, so they only go on to the default handling below.
		if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN || keyCode==KeyEvent.KEYCODE_VOLUME_MUTE || keyCode==KeyEvent.KEYCODE_VOLUME_UP){
	
		}
		else{
		// Any other key toggles the engine: a running engine is stopped and a stopped one is
		// started again.
		if (this.mEngine.isRunning()) {System.out.println("CCCCCCCC"+keyCode);
		this.mEngine.stop();
		} else {System.out.println("DDDDDDDD"+keyCode);
		this.mEngine.start();
		}
		}
    }
		// Every key except Back also reaches the default activity handling.
		return super.onKeyDown(keyCode, event);
		}

}
