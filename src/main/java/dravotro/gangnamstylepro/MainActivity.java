/*
 * Runs one timed level of a landscape game: the player steers a ball with one on-screen analog
 * stick, turns it with a second, and tries to reach an animated dancer without touching any of
 * twelve short lines. onCreateEngineOptions, onCreateResources and onCreateScene run in that
 * order, so the fields filled while loading resources are ready when the scene is built. A
 * per-frame update handler in the scene checks for collisions. Reaching the dancer stops the
 * clock, saves the best time, shows particle bursts and a result panel with replay and
 * level-select buttons. Touching a line restarts the activity, and the Back key returns to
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
 * Game activity for the first level. Its fields hold textures, fonts, the music track and the four
 * particle systems that the scene-building code and its handlers use later.
 */
public class MainActivity extends SimpleBaseGameActivity{
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Cap on live particles for each of the four corner particle systems.
	 */
	private static final int PARTICLES_MAX = 200;
	/**
	 * Spawn rate range, in particles per second, used by all four particle systems.
	 */
	private static final float RATE_MIN = 8;
	private static final float RATE_MAX = 12;
	/**
	 * Set only when the device reports multitouch but cannot tell fingers apart. It moves the
	 * rotation stick to the top of the screen so the two sticks are not on the same row.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private Airpush airpush;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private PhysicsWorld mPhysicsWorld;
	private ITextureRegion mFaceTextureRegion;
	private ITextureRegion mOnScreenControlBaseTextureRegion;
	private ITextureRegion mOnScreenControlKnobTextureRegion;
	private TiledTextureRegion mPlayerTextureRegion;
	private Body mGroundBody;
	private Sprite face;
	private BitmapTextureAtlas mBitmapTextureAtlasScore;
	private TextureRegion mScoreTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasMusic;
	private TextureRegion mMusicTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private Music mMusic;
	private Camera mCamera;
	private Font mFont;
	private Font mBestScore;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack;
	private BitmapTextureAtlas mBitmapTextureAtlasParticle;
    private TextureRegion mParticleTextureRegion;
    private SpriteParticleSystem particleSystem;
    private SpriteParticleSystem particleSystem1;
    private ParticleSystem<Sprite> particleSystem2;
    private SpriteParticleSystem particleSystem3;
	private BitmapTextureAtlas mBitmapTextureOnGameEnd;
    private TextureRegion mScreenEnd;
    private TextureRegion mRestart;
    private TextureRegion mLevelSelect;
    private TextureRegion mLevelStar;
	private TextureRegion mLevelStarTwo;
	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	private ITextureRegion mGagnTextureRegion;
	private TextureRegion mLevelStarThree;
	private TextureRegion mLevelScore;
	private Font mFontScore;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Fixed 800×480 camera. FillResolutionPolicy stretches it to the display, so all positions
		// in this class are in these camera units.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
	final	   EngineOptions engineOptions= new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);	
		// Multitouch is requested so both analog sticks can be held at once. The checks below only
		// change where the second stick goes and what message is shown.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		if(MultiTouch.isSupported(this)){
			if(!MultiTouch.isSupportedDistinct(this)){
				mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
			}
		} else{
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();	
		}
		// Music support must be switched on here, before the engine starts, or the music manager
		// used in onCreateResources cannot load the track.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}
	@Override
	public void onCreateResources() {
		// All texture assets below are read from the "gangnam/" asset folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
		
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
		
		this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "ball.png", 0, 0);
		
		// Each atlas must be loaded to the GPU after its regions are created. Regions on an atlas
		// that is never loaded would draw nothing.
		this.mBitmapTextureAtlas.load();
		
		// Base and knob share one 256×128 atlas, with the base at x 0 and the knob at x 128. Both
		// images must fit in 128×128 or they would overlap.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		
		this.mOnScreenControlTexture.load();

		mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
		
		// The dancer sheet is cut into 2 columns × 3 rows, which gives the six frames animated
		// later in onCreateScene.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0, 2, 3);

		this.mBitmapTextureAtlasPlayer.load();
		
		mBitmapTextureAtlasMusic = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		
		this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMusic, this, "strip_top.png", 182, 427);
		
		this.mBitmapTextureAtlasMusic.load();
		
		mBitmapTextureAtlasScore = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		
		this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasScore, this, "strip_playing.png", 107, 0);
		
		this.mBitmapTextureAtlasScore.load();
		
		this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this, "particle_fire.png", 0, 0);
		
		this.mBitmapTextureAtlasParticle.load();
		// Music comes from its own "mfx/" asset folder, separate from the texture path set above.
		MusicFactory.setAssetBasePath("mfx/");
		
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "gang.mp3");
			// The track loops so it keeps playing for as long as the level lasts.
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// With sound turned off on the splash screen, the track still loads and plays, but at zero
		// volume. The pause and resume logic below therefore works the same either way.
		if(!SplashScreen.SOUND_ON){
			mMusic.setVolume(0);
		}
		// Each of the three fonts has its own 256×256 texture, so their glyphs don't overwrite each other.
		ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		mBestScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
		this.mFont.load();
		mBestScore.load();
		
		// Created without texture options, so the background atlas uses the library default
		// filtering. The layer is placed 188 pixels down inside the atlas.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
		this.mAutoParallaxBackgroundTexture.load();
		// Every graphic for the end-of-level panel sits side by side on one 1024-wide atlas. The
		// stars sit at x 500, 651 and 803, so each star image must be narrower than the gap to the
		// next one.
		this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
		mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342, 0);
		mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);
		mLevelStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500, 0);
		mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651, 0);
		mLevelStarThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803, 0);
		this.mBitmapTextureOnGameEnd.load();
		// A larger black font, used only for the final time shown on the result panel.
		mFontScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);
		mFontScore.load();
	}
	@Override
	public Scene onCreateScene() {
		// Logs frames per second to the debug output while the scene runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		
		mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

		final Scene scene = new Scene();
        // Black backdrop whose parallax value moves forward 5 units each second. The attached
        // layer scrolls by its factor of -5 times that value, so it drifts without stopping.
        final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
        final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
        // The background sprite is placed flush with the bottom edge: y = 480 minus the layer
        // height.
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));
        scene.setBackground(autoParallaxBackground);

		final float faceX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
		final float faceY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;
		
	
		
		 new LoopEntityModifier(
	                new ParallelEntityModifier(
	                      new RotationModifier(6, 0, 360),
	                    new SequenceEntityModifier(
	                        new ScaleModifier(3, 1, 1.5f),
	                        new ScaleModifier(3, 1.5f, 1)
	                    )
	                )
	            );
		// Picks the first set of ease functions from SplashScreen. Only element 0 of that set is
		// used, to animate the result panel sliding in.
		int mCurrentEaseFunctionSet = 0;
		final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];

	    // The result panel, the three star variants and the two buttons are built now but stay off
	    // the scene until the dancer is reached.
	    Sprite mScoreEndBg  = new Sprite(235, 134, mScreenEnd, getVertexBufferObjectManager());
	    Sprite mStar  = new Sprite(325, 220, mLevelStar, getVertexBufferObjectManager());
	    Sprite mStarTwo  = new Sprite(325, 220, mLevelStarTwo, getVertexBufferObjectManager());
	    Sprite mStarThree  = new Sprite(325, 220, mLevelStarThree, getVertexBufferObjectManager());
	    // Replay button. While it is touched it follows the finger, centred under it, and on
	    // release it opens a new MainActivity and finishes this one.
	    Sprite mRestart  = new Sprite(281, 283, this.mRestart, getVertexBufferObjectManager()) {
	            @Override
				public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	                                final float pTouchAreaLocalX, 
	                               		final float pTouchAreaLocalY)
	            {
	            	this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
	            	if (pSceneTouchEvent.isActionUp()) {
	            	startActivity(new Intent(getBaseContext(), MainActivity.class));
	                finish();
	            	}

	                return true;
	            }
	        };
	        mRestart.setScale(1);
	        // With this on, the move and up events of a touch go to the area that got the down
	        // event. A drag can leave the button and its release still fires.
	        scene.setTouchAreaBindingOnActionDownEnabled(true);
	    // Level-select button. It works like the replay button, but on release it opens
	    // SelectLevel.
	    Sprite mLevel  = new Sprite(431, 283, mLevelSelect, getVertexBufferObjectManager()) {
	            @Override
				public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	                                final float pTouchAreaLocalX, 
	                               		final float pTouchAreaLocalY)
	            {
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
	        // Top strip at (107, 0), behind the elapsed time, best score and level texts placed on
	        // that row later.
	        Sprite faceScore = new Sprite(107, 0, this.mMusicTextureRegion, getVertexBufferObjectManager());
			scene.attachChild(faceScore);
			Sprite faceMusic = new Sprite(182, 457, this.mScoreTextureRegion, getVertexBufferObjectManager());
			scene.attachChild(faceMusic);
			// Short horizontal obstacle lines placed diagonally across the screen
			final Line[] line = new Line[20];
			for(int i=0; i<=11; i++){
				// Line i runs from x = 30i−16 to 30i+16 at y = 40i. For example, i = 0 gives
				// (−16,0)–(16,0) and i = 11 gives (314,440)–(346,440), a diagonal from top-left
				// down toward bottom-centre. Only indices 0–11 are filled, and the update loop
				// reads only those.
				line[i] = new Line(0+ i*30-16, 0+i*40, 0+ i*30+16, 0+i*40, this.getVertexBufferObjectManager());
				scene.attachChild(line[i]);
			}
			// The dancer (goal) starts in the top-right corner, pushed in from the right edge by
			// its own width.
			final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH-this.mPlayerTextureRegion.getWidth(), 0, this.mPlayerTextureRegion, this.getVertexBufferObjectManager()){
	            @Override
				public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	                                final float pTouchAreaLocalX, 
	                               		final float pTouchAreaLocalY)
	            {
	            	this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);

	                return true;
	            }
	        };
	        faces.setScale(1);
	        scene.attachChild(faces);
	        scene.setTouchAreaBindingOnActionDownEnabled(true);
	        // Cycles frames 0–5 of the 2×3 sheet, 400 ms each, looping forever, so one full cycle
	        // takes 2.4 seconds.
	        faces.animate(new long[] { 400, 400, 400, 400, 400, 400 }, 0, 5 , true);
	
			
			// Player ball at (10, 240), on the left edge at mid-height.
			this.face = new Sprite(10, 240, this.mFaceTextureRegion, this.getVertexBufferObjectManager());
			
			// The PhysicsHandler moves the ball each frame by the velocity the left stick sets. No
			// Box2D body is attached to it.
			final PhysicsHandler physicsHandler = new PhysicsHandler(this.face);
			this.face.registerUpdateHandler(physicsHandler);

			scene.attachChild(this.face);

			final float velocityControlY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();

			// Left stick at the bottom-left corner. 0.1 is the time, in seconds, between listener
			// callbacks while the knob is held.
			AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl( 0, velocityControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener(){
				@Override
				public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
					// Move only while inside the screen; otherwise stop and push the ball back in
					if(face.getX() > 0 && face.getX() < CAMERA_WIDTH-20 && face.getY()>0 && face.getY()<CAMERA_HEIGHT-20){
						// Stick values run from −1 to 1, so the ball moves at up to 100 camera
						// units per second on each axis.
						physicsHandler.setVelocity(pValueX * 100, pValueY * 100);
						}else{
							// Outside the allowed box (0 < x < 780, 0 < y < 460), the ball is
							// stopped and nudged 5 units back in on each offending axis per
							// callback. For example, x = 782 becomes 777, which is inside, so the
							// next callback moves it normally again.
							physicsHandler.setVelocity(pValueX *0, pValueY * 0);
							if(face.getX()>CAMERA_WIDTH-20){
								face.setX(face.getX()-5);
							}
							if(face.getY()>CAMERA_HEIGHT-20){
								face.setY(face.getY()-5);
							}
							if(face.getX()<0){
								face.setX(face.getX()+5);
							}
							if(face.getY()<0){
								face.setY(face.getY()+5);
							}
						}
					System.out.println("pvaluexxxxxandy"+ face.getX()+","+ face.getY());
				}

				@Override
				public void onControlClick(
						AnalogOnScreenControl pAnalogOnScreenControl) {
				}
			});
			// Standard alpha blending, so the 0.5 alpha on the next line shows the stick base
			// half-transparent.
			velocityOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			velocityOnScreenControl.getControlBase().setAlpha(0.5f);
			
			// Child scenes are drawn above the main scene and get touch input before it, so the
			// sticks work as an overlay.
			scene.setChildScene(velocityOnScreenControl);

			// The right stick normally shares the bottom row with the left one. When fingers can't
			// be told apart, it moves to the top (y = 0).
			final float rotationOnScreenControlY = (this.mPlaceOnScreenControlsAtDifferentVerticalLocations) ? 0 : velocityControlY;
			final float rotationOnScreenControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();
			final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl( rotationOnScreenControlX, rotationOnScreenControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener(){

				@Override
				public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY){
					// A centred knob sends (0,0). It is skipped so the ball keeps its last heading
					// instead of snapping to a default angle.
					if(pValueX != 0 || pValueY != 0){
						// atan2(x, −y) measures the angle clockwise from straight up. For example,
						// knob up (0,−1) gives 0°, knob right (1,0) gives 90°, and knob down (0,1)
						// gives 180°.
						MainActivity.this.face.setRotation(MathUtils.radToDeg((float)Math.atan2(pValueX, -pValueY)));
					}
				}

				@Override
				public void onControlClick(
						AnalogOnScreenControl pAnalogOnScreenControl) {
				}
			});
			rotationOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			rotationOnScreenControl.getControlBase().setAlpha(0.5f);
			
			// The rotation stick becomes a child of the velocity stick. This chain lets both
			// overlays sit above the game scene and take touches.
			velocityOnScreenControl.setChildScene(rotationOnScreenControl);
			// The bottom-left emitter sits just off-screen at (−32, 448). The other three systems
			// copy this setup from the other corners, with mirrored velocity and acceleration and
			// different colours.
			particleSystem = new SpriteParticleSystem( new PointParticleEmitter(-32, CAMERA_HEIGHT -32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());    
	        
	        particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));    
	        // Horizontal speed 35–45 to the right and vertical speed 0 to −10, so particles drift
	        // right and upward. Gravity-like acceleration (5, −11) then speeds them further up.
	        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, -10)); 
	        particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, -11)); 
	        particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f)); 
	        particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0)); 
	        // Each particle lives 6.5 seconds. Alpha fades from 1 to 0 between 2.5 s and 6.5 s, so
	        // it is invisible just as it expires. Scale grows from 0.5 to 2 over the first 5
	        // seconds.
	        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f)); 

	        particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2)); 
	        // Colour goes from yellow (1,1,0) to white between 2.5 s and 5.5 s, because only blue
	        // rises, from 0 to 1.
	        particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 1, 1, 0, 1)); 
	        particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0)); 

	        scene.attachChild(particleSystem);
	        // Bottom-right emitter at (800, 448). Negative x speed and acceleration send particles
	        // left and up.
	        particleSystem1 = new SpriteParticleSystem( new PointParticleEmitter(CAMERA_WIDTH, CAMERA_HEIGHT -32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());    
	        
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
	        // Top-left emitter. Positive y speed and acceleration send particles down into the
	        // screen.
	        particleSystem2 = new SpriteParticleSystem( new PointParticleEmitter(-32, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());    
	        
	        particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));    
	        particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45,0,10)); 
	        particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 11));
	        particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f)); 
	        particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 0, 1)); 
	        particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f)); 

	        particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2)); 
	        particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 0, 1, 1, 1)); 
	        particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0)); 

	        scene.attachChild(particleSystem2);
	        // Top-right emitter at (800, 0). Particles head left and down.
	        particleSystem3 = new SpriteParticleSystem( new PointParticleEmitter(CAMERA_WIDTH, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());    
	        
	        particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));    
	        particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45,0,10)); 
	        particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, 11));
	        particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f)); 
	        particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0)); 
	        particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f)); 

	        particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2)); 
	        particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 0, 1, 0, 1)); 
	        particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0)); 

	        scene.attachChild(particleSystem3);
	        // All four systems are attached and keep emitting from the start but stay hidden.
	        // Making them visible at the goal shows bursts that are already full.
	        particleSystem3.setVisible(false);
	        particleSystem2.setVisible(false);
	        particleSystem1.setVisible(false);
	        particleSystem.setVisible(false);
	        // Playback starts here, once the scene is built. The update handler below then pauses
	        // and resumes it to match the game state.
	        mMusic.play();
	        
			
			// The text's capacity is the length of "Seconds elapsed: XXXXX", 22 characters,
			// although only the bare seconds value is ever written into it.
			final Text elapsedText = new Text(107, 0, this.mFont, "", "Seconds elapsed: XXXXX".length(), this.getVertexBufferObjectManager());
			// Shows the best time saved under "LevelScore"/"One", or the literal NotSet if no time
			// has been saved yet.
			final Text bestScore = new Text(350, 0, this.mFont, "Best Score :"+getSharedPreferences("LevelScore", MODE_PRIVATE).getString("One", "NotSet"), this.getVertexBufferObjectManager());
			final Text level = new Text(630, 0, this.mFont, "Level : 1", this.getVertexBufferObjectManager());
			
			 
			scene.attachChild(level);
			scene.attachChild(bestScore);
			scene.attachChild(elapsedText);
	        TimerHandler newTimerHandler;
	        final ITimerCallback timerCallback = new ITimerCallback(){
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					elapsedText.setText("" + MainActivity.this.mEngine.getSecondsElapsedTotal());
				}
			};
			// Every 0.05 seconds the counter shows the engine's total running seconds. The counter
			// stops when this handler is unregistered at the goal.
			newTimerHandler = new TimerHandler(0.05f, true, timerCallback);
			scene.registerUpdateHandler(newTimerHandler);

			
			scene.registerUpdateHandler(new IUpdateHandler(){
				@Override
				public void reset() { }

				@Override
            	public void onUpdate(final float pSecondsElapsed){
					// Reaching the dancer ends the level and shows the result screen
					if(faces.collidesWith(face)){
						if(mMusic.isPlaying()){
							mMusic.pause();
							// Freezes the dancer on frame 2 of its sheet.
							faces.stopAnimation(2);
							particleSystem3.setVisible(true);
							particleSystem2.setVisible(true);
							particleSystem1.setVisible(true);
							particleSystem.setVisible(true);
						
						// The best time is stored as a string. The default "1000000" makes the
						// first completion always beat it. A new time is saved only when it is
						// strictly smaller.
						if(Float.parseFloat(getSharedPreferences("LevelScore", MODE_PRIVATE).getString("One", "1000000")) > mEngine.getSecondsElapsedTotal()){
							getSharedPreferences("LevelScore", MODE_PRIVATE).edit().putString("One",""+ mEngine.getSecondsElapsedTotal()).commit();
						}
						scene.unregisterUpdateHandler(newTimerHandler);
						 // Writes "Clear" under "LevelTwo" in the "Level" preferences whenever
						 // this level is completed.
						 getSharedPreferences("Level", MODE_PRIVATE).edit().putString("LevelTwo", "Clear").commit();
						scene.detachChild(elapsedText);
						scene.detachChild(level);
						scene.detachChild(bestScore);
						// Removing the ball from the scene stops it from being drawn, and its
						// movement stops with it.
						scene.detachChild(face);
						 // The time is read once into a string, so the star choice and the
						 // displayed score both use the same value.
						 String time = ""+ mEngine.getSecondsElapsedTotal();
						 
							 
							 // Below 8.7 seconds shows the star_3 sprite, strictly between 8.7 and
							 // 12 shows star_2, and every other time shows star_1. For example,
							 // 10.2 seconds gives star_2.
							 if(Double.parseDouble(time)<8.7){
								 System.out.println("Double1"+time);
						        // Over 1 second the star slides from (0, 2200), far below the
						        // screen, up to its resting place at (325, 220).
						        mStarThree.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
								 scene.attachChild(mStarThree);
							 }else if (Double.parseDouble(time)>8.7 && Double.parseDouble(time)<12){
								 System.out.println("Double2"+time);

							        mStarTwo.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
									 scene.attachChild(mStarTwo);
							 }else{
								 System.out.println("Double3"+time);

							        mStar.registerEntityModifier(new MoveModifier(1, 0, 325, 2200, 220, currentEaseFunctionsSet[0]));
									 scene.attachChild(mStar);
							 }
						        // The panel and buttons slide up the same way from 10 times their
						        // final y. For example, the panel goes from (0,1340) to (235,134).
						        mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0, 235, 1340, 134, currentEaseFunctionsSet[0]));
						        mRestart.registerEntityModifier(new MoveModifier(1, 0, 281, 2830, 283, currentEaseFunctionsSet[0]));
						        mLevel.registerEntityModifier(new MoveModifier(1, 0, 431, 2830, 283, currentEaseFunctionsSet[0]));

		    				    scene.attachChild(mScoreEndBg);
		    				    scene.attachChild(mRestart);
		    				    // Buttons become touchable only now, so they can't be pressed
		    				    // before the level ends.
		    				    scene.registerTouchArea(mRestart);
		    				    scene.attachChild(mLevel);
		    				    scene.registerTouchArea(mLevel);
		    				    
		    	 				   final Text mScoreCal = new Text(340,160, mFontScore, ""+ time , getVertexBufferObjectManager());

		    				    scene.attachChild(mScoreCal);
						}
					}else{
						// While the ball is away from the dancer, this runs every frame. It keeps
						// the music playing and the particle bursts hidden.
						mMusic.play();
						particleSystem3.setVisible(false);
						particleSystem2.setVisible(false);
						particleSystem1.setVisible(false);
						particleSystem.setVisible(false);
					}
					// Touching any line restarts the level
					for(int i=0; i<=11; i++){
						// Any contact with one of the twelve lines starts a fresh MainActivity and
						// finishes this one. The isFinishing check stops a second copy from being
						// launched on the next frames that run before the activity goes away.
						if(line[i].collidesWith(face)){
							 if(!isFinishing()){ startActivity(new Intent(MainActivity.this.getBaseContext(), MainActivity.class)); }
				                finish();
								line[i].setColor(1, 0, 0);
								if(mMusic.isPlaying()){
									mMusic.pause();
								}
						}else{
							// Lines not touched this frame are drawn green. A touched line is
							// turned red just before the activity closes.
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
		// When the activity is paused, a running engine is stopped and the music paused, so
		// neither goes on in the background.
		if(this.mEngine.isRunning())
		{
			System.out.println("ONPAUSEEE1");
			this.mEngine.stop();
			this.mMusic.pause();
		}
		else
		{
			System.out.println("ONPAUSEEE2");
			this.mEngine.start();
			this.mMusic.pause();
		}
		super.onPause();
	}
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		System.out.println("AAAAAAAA"+pKeyCode);

		if(pKeyCode == KeyEvent.KEYCODE_BACK){
			// Back leaves the level and goes to SplashScreen instead of the default back
			// behaviour.
			startActivity(new Intent(getBaseContext(), SplashScreen.class));
			finish();
			return true;
		}
		if ((pKeyCode == KeyEvent.KEYCODE_MENU) || (pEvent.getAction() == KeyEvent.ACTION_DOWN) || (pEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
			System.out.println("BBBBBBB"+pKeyCode);
		   // Volume keys are left alone, so the system still changes the volume. Other keys that
		   // pass the check above switch the engine between stopped and running.
		   if((pKeyCode==KeyEvent.KEYCODE_VOLUME_DOWN)||(pKeyCode==KeyEvent.KEYCODE_VOLUME_MUTE)||(pKeyCode==KeyEvent.KEYCODE_VOLUME_UP)){ 
		   }else{
		     if(mEngine.isRunning()){
				System.out.println("CCCCCCCC"+pKeyCode);

		       mEngine.stop();
		      }else{
				System.out.println("DDDDDDDD"+pKeyCode);

		       mEngine.start();
		      }
		   }
		}
		// Every key except Back is also passed on to the superclass, including the ones that
		// switched the engine.
		return super.onKeyDown(pKeyCode, pEvent);
	}
}
