/*
 * Runs one timed level as an AndEngine activity. The player steers a small ball through a field of
 * spinning, scaling lines to reach an animated character in the top-right corner, using a left
 * on-screen stick for velocity and a right one for heading. onCreateEngineOptions sets up the
 * camera and input, onCreateResources loads textures, fonts and music into fields, and
 * onCreateScene builds the scene with a per-frame handler that decides the outcome. Touching a
 * line restarts the activity. Reaching the character pauses the music, shows corner particle
 * bursts, saves the best time and an unlock flag in SharedPreferences, and slides in a results
 * panel with stars and two buttons. onPause and onKeyDown toggle whether the engine runs.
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
 * Level activity on SimpleBaseGameActivity, which calls onCreateEngineOptions, then
 * onCreateResources, then onCreateScene; the fields hold the loaded textures, fonts and music
 * between those stages.
 */
public class CopyOfLevelSixActivity extends SimpleBaseGameActivity {
  
  /**
   * Camera size in scene units; the ball's bounds checks (780, 460) and the corner particle
   * emitters are laid out against these 800 by 480 values.
   */
  private static final int CAMERA_WIDTH = 800;
  private static final int CAMERA_HEIGHT = 480;
  /**
   * Same values as the literal rate range of 8 to 12 particles per second and the cap of 200
   * passed to each of the four particle systems in onCreateScene.
   */
  private static final int PARTICLES_MAX = 200;
  private static final float RATE_MAX = 12.0F;
  private static final float RATE_MIN = 8.0F;
  
  /**
   * Set in onCreateEngineOptions only when multitouch exists but cannot tell fingers apart;
   * onCreateScene then puts the right stick at y 0 so the two sticks sit at different heights.
   */
  private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
  
  /**
   * Shared by the engine options and both on-screen controls, which need it to map touches to
   * scene coordinates.
   */
  private Camera mCamera;

  private BitmapTextureAtlas mBitmapTextureAtlas;
  private ITextureRegion mFaceTextureRegion;

  private ITextureRegion mOnScreenControlBaseTextureRegion;
  private ITextureRegion mOnScreenControlKnobTextureRegion;
  private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
  private BitmapTextureAtlas mOnScreenControlTexture;
  private PhysicsWorld mPhysicsWorld;
  private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
  private BitmapTextureAtlas mBitmapTextureAtlasScore;
  private BitmapTextureAtlas mBitmapTextureAtlasMusic;
  private TiledTextureRegion mPlayerTextureRegion;
  private TextureRegion mScoreTextureRegion;
  private TextureRegion mMusicTextureRegion;
  private SpriteParticleSystem particleSystem;
  private Body mGroundBody;
  private Music mMusic;
  private Font mFont;
  private Font mFontScore;
  private Font mBestScore;
  private TextureRegion mParallaxLayerBack;
  private BitmapTextureAtlas mBitmapTextureAtlasParticle;
  private TextureRegion mParticleTextureRegion;
  private SpriteParticleSystem particleSystem1;
  private ParticleSystem<Sprite> particleSystem2;
  private SpriteParticleSystem particleSystem3;
  private BitmapTextureAtlas mBitmapTextureOnGameEnd;
  private TextureRegion mScreenEnd;
  private TextureRegion mRestart;
  private TextureRegion mLevelSelect;
  private BitmapTextureAtlas mGagnTextureRegionlTexture;
  private ITextureRegion mGagnTextureRegion;
  private TextureRegion mLevelStar;
  private TextureRegion mLevelStarTwo;
  private TextureRegion mLevelStarThree;
  private Airpush airpush;
  // ===========================================================
  // Methods for/from SuperClass/Interfaces
  // ===========================================================

  @Override
  public EngineOptions onCreateEngineOptions() {
    // True asks for fullscreen; FillResolutionPolicy stretches the fixed 800 by 480 landscape
    // camera over the whole display, so the aspect ratio is not kept.
    this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
    final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);

    // Requested so both sticks can be held at the same time.
    engineOptions.getTouchOptions().setNeedsMultiTouch(true);

    if(MultiTouch.isSupported(this)) {
      // Distinct multitouch needs no change, and both sticks stay on the bottom edge.
      if(MultiTouch.isSupportedDistinct(this)) {
      } else {
        this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
        Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
      }
    } else {
      Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
    }

    // The engine's music manager used in onCreateResources is only available when music is enabled
    // here.
    engineOptions.getAudioOptions().setNeedsMusic(true);
    return engineOptions;
  }

  // ===========================================================
  // Methods
  // ===========================================================
  @Override
  public void onCreateResources() {
    // Every texture asset name below resolves under gangnam/; each atlas is loaded only after its
    // regions have been placed in it.
    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
    this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
    // This region is both the player's ball sprite and the size used for centerX and centerY in
    // onCreateScene.
    this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "line.png", 0, 0);
    this.mBitmapTextureAtlas.load();
	   
    this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
    this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
    this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
    this.mOnScreenControlTexture.load();
    
    this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
    // Two columns by three rows give the six frames that faces.animate cycles through; the frame
    // width is what places the character flush with the right edge.
    this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0, 2, 3);
    
    this.mBitmapTextureAtlasPlayer.load();

    this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
    // Region from strip_top.png, drawn along the top edge as faceScore; 182,427 is its offset
    // inside the atlas, not a screen position.
    this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMusic, this, "strip_top.png", 182, 427);
    this.mBitmapTextureAtlasMusic.load();
    
    this.mBitmapTextureAtlasScore = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
    // Region from strip_playing.png, drawn near the bottom edge as faceMusic.
    this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasScore, this, "strip_playing.png", 107, 0);
    this.mBitmapTextureAtlasScore.load();
    
  	// Fire particle image shared by all four corner particle systems.
  	this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this, "particle_fire.png", 0, 0);
  	this.mBitmapTextureAtlasParticle.load();

  	MusicFactory.setAssetBasePath("mfx/");
  	try {
       this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "gang.mp3");
       // Looping lets the track keep restarting on its own until a win or a line hit pauses it.
       this.mMusic.setLooping(true);
    } catch (final IOException e) {
       Debug.e(e);
    }
  	
  	 // Sound-off mutes the track rather than skipping playback. The play and pause calls in the
  	 // scene therefore still drive isPlaying, which the win check uses so that its block runs
  	 // once.
  	 if(SplashScreen.SOUND_ON == false){
  	    	mMusic.setVolume(0);
  	    }

    /* Create & load the font. */
    final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
    // A 15-point bold green font for the elapsed time, best score and level labels.
    this.mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
    this.mBestScore =new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true, Color.GREEN);
    this.mFont.load();
    this.mBestScore.load();
    
    /* Create & load the Autoparallax-background texture. */
    this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
    // Placed at atlas y 188; in the scene it is drawn bottom-aligned at 480 minus its height.
    this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);
    this.mAutoParallaxBackgroundTexture.load();

    // One atlas holds the whole results panel: background, replay and level buttons, and the three
    // star images, each at its own x offset.
    this.mBitmapTextureOnGameEnd = new BitmapTextureAtlas(this.getTextureManager(), 1024, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.mScreenEnd=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this,  "pop_bg.png",0,0);
    this.mRestart=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this,  "btn_rply_focus.png",342,0);
    this.mLevelSelect=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this,  "btn_lev_focus.png",342,54);
    this.mLevelStar=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this,  "star_1.png",500,0);
    this.mLevelStarTwo=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this,  "star_2.png",651,0);
    this.mLevelStarThree=BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this,  "star_3.png",803,0);
    this.mBitmapTextureOnGameEnd.load();
    
    // A 30-point black font, used only for the final time on the results panel.
    this.mFontScore =new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);
    this.mFontScore.load();
    
    
  }

  @Override
  public Scene onCreateScene() {
    // Logs the frame rate to the debug log while the engine runs.
    this.mEngine.registerUpdateHandler(new FPSLogger());
    this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
    mGroundBody=mPhysicsWorld.createBody(new BodyDef());
    final Scene scene = new Scene();
    
    
    // Black background colour with a parallax change of 5 per second. The single layer below has
    // factor -5, so its offset shifts by 5 × -5 = -25 units each second and the image scrolls
    // continuously.
    final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
    final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));

    scene.setBackground(autoParallaxBackground);
    
    
    // Index 0 picks the first ease-function set from SplashScreen; element [0] of it is the ease
    // used for every slide-in on the results panel.
    final int mCurrentEaseFunctionSet = 0;
    final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];
    
    // The results panel pieces are built now but stay detached until the win attaches them. These
    // coordinates are their resting places, which the MoveModifiers later target.
    final Sprite mScoreEndBg =new Sprite(235, 134, this.mScreenEnd, this.getVertexBufferObjectManager());
    final Sprite mStar =new Sprite(325, 220, this.mLevelStar, this.getVertexBufferObjectManager());
    final Sprite mStarTwo =new Sprite(325, 220, this.mLevelStarTwo, this.getVertexBufferObjectManager());
    final Sprite mStarThree =new Sprite(325, 220, this.mLevelStarThree, this.getVertexBufferObjectManager());
    
    
    // Every touch event moves the button so that its centre sits under the finger. Only ACTION_UP
    // starts a fresh instance of this activity and finishes this one, so the level restarts with a
    // newly built scene.
    final Sprite mRestart =new Sprite(281, 283, this.mRestart, this.getVertexBufferObjectManager())
	{
	    @Override
	    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY)
	    {
	        // For example, a 100-wide button touched at x 300 gets its left edge moved to x 250.
	        setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,pSceneTouchEvent.getY() - this.getHeight() / 2);

	        Intent i=new Intent(getBaseContext(),  CopyOfLevelSixActivity.class);
	        if (pSceneTouchEvent.isActionUp()) {
        	startActivity(i);
        	finish();
	        }
	        return true;
	    };
	};
	mRestart.setScale(1);
	// The buttons' touch areas are registered only on a win, when the sprites are attached.
	// Binding on ACTION_DOWN keeps later move and up events for a touch with the area that got the
	// down, even if the finger leaves it.
	scene.setTouchAreaBindingOnActionDownEnabled(true);
	
	
	// Same drag-and-release handling as the restart button, but the release opens SelectLevel.
	final Sprite mLevel =new Sprite(431, 283, this.mLevelSelect, this.getVertexBufferObjectManager())
	{
	    @Override
	    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY)
	    {
	        setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,pSceneTouchEvent.getY() - this.getHeight() / 2);
	        Intent i=new Intent(getBaseContext(),  SelectLevel.class);
	        if (pSceneTouchEvent.isActionUp()) {
        	startActivity(i);
        	finish();
	        }
	        return true;
	    };
	};
	mLevel.setScale(1);
	scene.setTouchAreaBindingOnActionDownEnabled(true);
	
    // If line.png fills its 48 by 48 atlas, centerX = (800 - 48) / 2 = 376 and centerY = (480 -
    // 48) / 2 = 216. The three large spinning lines then start at half of these, (188, 108).
    float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
    float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;

    // Endless loop of a 6 s full turn, run alongside a 3 s grow to 1.5× and a 3 s shrink back.
    // Both halves last 6 s, so every cycle starts from the same pose.
    LoopEntityModifier entityModifier=new LoopEntityModifier(new ParallelEntityModifier(new RotationModifier(6f, 0, 360),new SequenceEntityModifier(new ScaleModifier(3, 1, 1.5f), new ScaleModifier(3, 1.5f, 1))));
    
    // faceScore and faceMusic are decoration only; neither takes part in touch or collision
    // handling.
    final Sprite faceScore = new Sprite(107, 0, this.mMusicTextureRegion, this.getVertexBufferObjectManager());
    scene.attachChild(faceScore);
    
    final Sprite faceMusic = new Sprite(182, 457, this.mScoreTextureRegion, this.getVertexBufferObjectManager());
    scene.attachChild(faceMusic);
    
    // Sized 1000, but only indices 0 to 208 are filled. The collision loop in the update handler
    // reads exactly that range, so any new line needs an index inside it, or the loop bound must
    // grow.
    final Line[] line = new Line[1000];
    
    // Four steps lasting 2 + 2 + 3 + 3 = 10 s: squash to 0.75 wide and 2 tall, swap to 2 wide and
    // 1.25 tall, grow to 5 by 5 while turning 180°, then shrink to 1 while rotating from 180 back
    // to 0. Both listener callbacks do nothing.
    SequenceEntityModifier entityModifiers=new SequenceEntityModifier(
		        					new IEntityModifier.IEntityModifierListener() {
		
			        					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			        							}
			        		          
			        							public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
			        					}
      									}
      									, new ScaleModifier(2, 1, 0.75f, 1, 2) ,new ScaleModifier(2, 0.75f, 2, 2, 1.25f), new ParallelEntityModifier(new ScaleModifier(3, 2, 5, 1.25f, 5), new RotationByModifier(3, 180)), new ParallelEntityModifier(new ScaleModifier(3, 5, 1),  new RotationModifier(3, 180, 0)));
		        							// The parallel wrapper ends when its longer child, the
		        							// 10 s sequence, ends. Each loop therefore lasts 10 s,
		        							// and the 6 s turn rests at 360° for the last 4 s.
		        							final LoopEntityModifier entityModifierL=new LoopEntityModifier(new ParallelEntityModifier(new RotationModifier(6f, 0, 360), entityModifiers));
		        							
		        							 
				// Six short diagonals on the left edge, each 16 across and 16 or 20 down. Each
				// line gets its own deep copy because a modifier instance tracks its own elapsed
				// time.
				line[200] = new Line(0 +0, 0 + 0, 16 +0, 0 + 16, this.getVertexBufferObjectManager());
				line[200].registerEntityModifier(entityModifier.deepCopy());
			    scene.attachChild(line[200]);
			    
			    line[201] = new Line(0 +0, 0 + 180, 16 +0, 180 + 16, this.getVertexBufferObjectManager());
				line[201].registerEntityModifier(entityModifier.deepCopy());
			    scene.attachChild(line[201]);
			    
			    line[202] = new Line(0 +0, 0 + 290, 16 +0, 290 + 16, this.getVertexBufferObjectManager());
				line[202].registerEntityModifier(entityModifier.deepCopy());
			    scene.attachChild(line[202]);
			    
			    line[203] = new Line(0 +0, 0 + 454, 16 +0, 454 + 16, this.getVertexBufferObjectManager());
				line[203].registerEntityModifier(entityModifier.deepCopy());
			    scene.attachChild(line[203]);
			    
			    line[204] = new Line(0 +0, 0 + 90, 16 +0, 90 + 20, this.getVertexBufferObjectManager());
				line[204].registerEntityModifier(entityModifier.deepCopy());
			    scene.attachChild(line[204]);
			    
			    line[205] = new Line(0 +0, 0 + 360, 16 +0, 360 + 20, this.getVertexBufferObjectManager());
				line[205].registerEntityModifier(entityModifier.deepCopy());
			    scene.attachChild(line[205]);
			    
			    // Three 35 by 35 diagonals starting at x 188, -12 and 388, using the 10 s
			    // shape-changing loop. Scaled up to 5× they sweep a far larger area than their
			    // resting length.
			    line[206] = new Line(centerX / 2, centerY / 2, (centerX / 2) + 35, (centerY / 2) + 35, this.getVertexBufferObjectManager());
				line[206].registerEntityModifier(entityModifierL.deepCopy());
			    scene.attachChild(line[206]);

			    line[207] = new Line((centerX / 2) - 200, centerY / 2, ((centerX / 2) + 35) - 200, (centerY / 2) + 35, this.getVertexBufferObjectManager());
				line[207].registerEntityModifier(entityModifierL.deepCopy());
			    scene.attachChild(line[207]);

			    line[208] = new Line((centerX / 2) + 200, centerY / 2, ((centerX / 2) + 35) + 200, (centerY / 2) + 35, this.getVertexBufferObjectManager());
				line[208].registerEntityModifier(entityModifierL.deepCopy());
			    scene.attachChild(line[208]);
				
			    
				// Fills indices 0 to 199 as j * 25 + i: 25 columns by 8 rows of 16-unit horizontal
				// lines. Row j sits at y = 35j + 30j = 65j and is shifted right by j; for example,
				// i = 2 and j = 3 give x 129 to 145 at y 195. Columns from i = 19 start past x
				// 800, outside the camera.
				for (int i = 0; i < 25; i++) {
				    for (int j = 0; j < 8; j++)
				    {
				    	final Line lines = new Line((i * 40) + 0 + j +30+16, (j * 35) + 0+0+j*30,(i * 40) + 0 + j +30+32, (j * 35) + 0+0+j*30, this.getVertexBufferObjectManager()); 
				    	line[(j*25) + i]=lines;
				    	line[(j*25) + i].registerEntityModifier(entityModifier.deepCopy());
						scene.attachChild(line[(j*25) + i]);
						
						
				    }
				}
				
			      // The goal character, flush with the right edge at the top; the update handler
			      // tests it against the ball every frame.
			      final AnimatedSprite faces= new AnimatedSprite(CAMERA_WIDTH - this.mPlayerTextureRegion.getWidth(), 0, this.mPlayerTextureRegion, this.getVertexBufferObjectManager())
			    	    {
			    	        @Override
			    	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			    	                float pTouchAreaLocalY)
			    	        {
			    	        	setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,pSceneTouchEvent.getY() - this.getHeight() / 2);
			    	            return true;
			    	        };
			    	    };
			    	    
			    	    faces.setScale(1);
			    	    
			    	   scene.attachChild(faces);

			    	    // Touch-area binding is a scene-wide flag, so this repeats the setting
			    	    // already made for the buttons.
			    	    scene.setTouchAreaBindingOnActionDownEnabled(true);

			    	    // Six 400 ms frames, 0 to 5, looping, so one dance cycle takes 2.4 s; the
			    	    // win stops it on frame 2.
			    	    faces.animate(new long[]{400, 400, 400, 400, 400,400},0,5,true);
		    	    // The player's ball, starting at the left middle. Its PhysicsHandler moves it
		    	    // each frame by the velocity set from the left stick, and it is the entity
		    	    // checked against the character and against every line.
		    	    final Sprite face = new Sprite(10, 240, this.mFaceTextureRegion, this.getVertexBufferObjectManager());
		    	    final PhysicsHandler physicsHandler = new PhysicsHandler(face);
		    	    face.registerUpdateHandler(physicsHandler);
		    	    scene.attachChild(face);

			    	    /* Velocity control (left). */
			    	    final float velocityOnScreenControlBaseX = 0;
			    	    final float velocityOnScreenControlBaseY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
			    	    // The 0.1 argument is the number of seconds between listener calls, so the
			    	    // velocity is refreshed about ten times a second.
			    	    final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(velocityOnScreenControlBaseX, velocityOnScreenControlBaseY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			    	        @Override
			    	        public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
			    	        	// The bounds are strict. Inside 0 < x < 780 and 0 < y < 460, the
			    	        	// knob's -1 to 1 values become up to 150 units per second on each
			    	        	// axis. On or past an edge the ball stops and is pushed 5 units
			    	        	// back per call: x 782 becomes 777, and the next call steers
			    	        	// normally again.
			    	        	if(face.getX()>0 && face.getX()<780 && face.getY()>0 && face.getY()<460){
			    	        	physicsHandler.setVelocity(pValueX * 150, pValueY*150);
			    	        	}else{
			    	        		physicsHandler.setVelocity(pValueX * 0, pValueY * 0);
			    	        		if(face.getX()>780){
			    	        			face.setX(face.getX()-5);
			    	        		}
			    	        		if(face.getY()>460){
			    	        			face.setY(face.getY()-5);
			    	        		}
			    	        		if(face.getX()<0){
			    	        			face.setX(face.getX()+5);
			    	        		}
			    	        		if(face.getY()<0){
			    	        			face.setY(face.getY()+5);
			    	        		}
			    	        	}
			    	        }

					@Override
	                public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			    	        }
	    	    });
		    	    // Standard alpha blending plus 0.5 alpha leaves the base half transparent, so
		    	    // the lines behind it stay visible.
		    	    velocityOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	    	    velocityOnScreenControl.getControlBase().setAlpha(0.5f);

	    	    // The controls are child scenes, so they draw above the level and receive touches
	    	    // before it.
	    	    scene.setChildScene(velocityOnScreenControl);

	    	    /* Rotation control (right). */
	    	    final float rotationOnScreenControlBaseX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();
	    	    // The right stick goes to the top-right corner only when fingers can't be told
	    	    // apart; otherwise both sticks sit on the bottom edge.
	    	    final float rotationOnScreenControlBaseY = this.mPlaceOnScreenControlsAtDifferentVerticalLocations ? 0 : CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
	    	    final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationOnScreenControlBaseX, rotationOnScreenControlBaseY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			    	        @Override
			    	        public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
			    	            // A centred knob reports 0,0, so the last heading is kept instead
			    	            // of being reset. atan2(x, -y) makes straight up 0°: knob (1, 0)
			    	            // gives atan2(1, 0) = 90°. Rotation turns the ball's drawing and
			    	            // the shape collidesWith tests, not its velocity.
			    	            if(pValueX != 0 || pValueY != 0) {
			    	                face.setRotation(MathUtils.radToDeg((float) Math.atan2(pValueX, -pValueY)));
			    	            }
			    	        }
			    	        @Override
	                        public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			    	        }
	    	    });
	    	    rotationOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	    	    rotationOnScreenControl.getControlBase().setAlpha(0.5f);

	    	    // A scene holds only one child scene, so nesting the rotation control under the
	    	    // velocity control keeps both active at once.
	    	    velocityOnScreenControl.setChildScene(rotationOnScreenControl);
	    	    // Bottom-left emitter at (-32, 448), just off screen, with 8 to 12 particles per
	    	    // second and at most 200 alive. Particles leave at 35 to 45 right and 0 to 10 up,
	    	    // accelerate 5 right and 11 up, and use additive blending.
	    	    particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-32,  CAMERA_HEIGHT-32), 8, 12, 200, mParticleTextureRegion, this.getVertexBufferObjectManager());
		      	particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, -10));
		        particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, -11));
		        particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		        // Particles start yellow (1,1,0) and turn white as blue rises from 0 to 1 between
		        // 2.5 s and 5.5 s. Scale grows from 0.5 to 2 over the first 5 s, and alpha fades
		        // from 1 to 0 between 2.5 s and the 6.5 s expiry, so particles vanish as they are
		        // removed.
		        particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0));
		        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		        particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		        particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 1, 1, 0, 1));
		        particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
				 scene.attachChild(particleSystem);
				 
				 // Mirror of the first system from the bottom-right corner: negative x velocity
				 // and acceleration send particles left, starting green and turning white.
				 particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH,  CAMERA_HEIGHT-32), 8, 12, 200, mParticleTextureRegion, this.getVertexBufferObjectManager());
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
			 	 
				 // Top-left emitter: positive y velocity and acceleration of 11 send particles
				 // downward, starting blue and turning white; the next system mirrors it from the
				 // top-right in red.
				 particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32,  0), 8, 12, 200, mParticleTextureRegion, this.getVertexBufferObjectManager());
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
					 
					 particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH,  0), 8, 12, 200, mParticleTextureRegion, this.getVertexBufferObjectManager());
		         	particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		         	particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, 10));
		         	particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, 11));
		         	particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		         	particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
		         	particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));
		         	particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
		         	particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 0, 1, 0, 1));
		         	particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
					 scene.attachChild(particleSystem3);
					 
					 // Hidden systems keep emitting and updating, because visibility only affects
					 // drawing. Showing them at the win reveals particles already in flight.
					 particleSystem3.setVisible(false);
					 particleSystem2.setVisible(false);
					 particleSystem1.setVisible(false);
					 particleSystem.setVisible(false);
					 
					 // Playing must start here, since the win block only runs while the music is
					 // playing.
					 this.mMusic.play();
					
					// Starts empty with room for 22 characters, the length of the sample string;
					// the timer fills it with the engine's total seconds as a float.
					final Text elapsedText = new Text(107, 0, this.mFont, "", "Seconds elapsed: XXXXX".length(), this.getVertexBufferObjectManager());
					// Shows the stored best time for this level, or NotSet before the first win.
					final Text bestScore = new Text(350, 0, this.mFont, "Best Score :"+getSharedPreferences("LevelScore", MODE_PRIVATE).getString("SixNew","NotSet" ), this.getVertexBufferObjectManager());
					final Text level = new Text(630, 0, this.mFont, "Level : 15" , this.getVertexBufferObjectManager());
					scene.attachChild(level);
					scene.attachChild(bestScore);
					scene.attachChild(elapsedText);
					
					// Fires every 0.05 s because the handler repeats. The value shown is the
					// engine's total running seconds, which the win also uses as the finish time.
					final ITimerCallback timerCallback=new ITimerCallback()
				      	{
				      	             
				      	            public void onTimePassed(final TimerHandler pTimerHandler)
				      	            {
				      	                      
				      	              elapsedText.setText("" + mEngine.getSecondsElapsedTotal());
				      	            }
				      	    };
				    final  TimerHandler newTimerHandler ;
				    newTimerHandler = new TimerHandler(0.05f, true, timerCallback);
				    scene.registerUpdateHandler(newTimerHandler);
				    
				    // Judges the level every frame: first the win or the music state against the
				    // character, then losses against the lines.
				    scene.registerUpdateHandler(new IUpdateHandler(){

			    	    public void reset() { }

			    	    public void onUpdate(float pSecondsElapsed)
			    	    {
			    	    	// The win block runs once, because pausing the music makes isPlaying
			    	    	// false and later overlapping frames skip it.
			    	    	if (faces.collidesWith(face)) {
			    	    		if(mMusic.isPlaying()){
			    	    			 mMusic.pause();
			    	    		faces.stopAnimation(2);
			    				particleSystem3.setVisible(true);
			    				particleSystem2.setVisible(true);
			    				particleSystem1.setVisible(true);
			    				particleSystem.setVisible(true);
			    				// Keeps the smaller time. The stored string, or 1000000 when the
			    				// key is absent, is parsed as a float and replaced only by a lower
			    				// value; stored 20.5 against a current 18.2 writes 18.2. commit
			    				// writes synchronously.
			    				if(Float.parseFloat(getSharedPreferences("LevelScore", MODE_PRIVATE).getString("SixNew","1000000" ))> mEngine.getSecondsElapsedTotal()){
			    					getSharedPreferences("LevelScore", MODE_PRIVATE).edit().putString("SixNew", ""+mEngine.getSecondsElapsedTotal()).commit();
			    				}
			    				// Unregistering the timer freezes the elapsed text at its last
			    				// update.
			    				scene.unregisterUpdateHandler(newTimerHandler);
			    				 // Marks the LevelSevenNew entry in the Level preferences as
			    				 // Clear.
			    				 getSharedPreferences("Level", MODE_PRIVATE).edit().putString("LevelSevenNew", "Clear").commit();
			    				
			    				scene.detachChild(elapsedText);
			    				scene.detachChild(level);
			    				scene.detachChild(bestScore);
			    				
			    				 // Detaching the ball makes face.hasParent() false, which switches
			    				 // off the line checks below, so a line hit can no longer restart
			    				 // the level during the results panel.
			    				 scene.detachChild(face);
			    				 
			    				 final String time=""+ mEngine.getSecondsElapsedTotal();
			    				
			    				// Stars by finish time: under 15 s gives three. Over 15 and under
			    				// 25 gives two. Anything else gives one, including exactly 15 and
			    				// 25 or more. For example, 18.3 s shows mStarTwo.
			    				if(Double.parseDouble(time)	<15){
			    					System.out.println("Double1"+time);
			    					// Each star slides over 1 s from (0, 2200), far below the
			    					// screen, to (325, 220).
			    					mStarThree.registerEntityModifier(new MoveModifier(1, 0,325,2200,220, currentEaseFunctionsSet[0]));
	                               	scene.attachChild(mStarThree);
	                               	
	                               	
			    				}else if(Double.parseDouble(time)	>15 && Double.parseDouble(time)	<25){
			    					System.out.println("Double2"+time);
			    					mStarTwo.registerEntityModifier(new MoveModifier(1, 0,325,2200,220, currentEaseFunctionsSet[0]));
	                               	scene.attachChild(mStarTwo);
	                               	
			    				}else{
			    					System.out.println("Double3"+time);
			    					mStar.registerEntityModifier(new MoveModifier(1, 0,325,2200,220, currentEaseFunctionsSet[0]));
	                               	scene.attachChild(mStar);
	                               	
			    				}
	                               // The panel and buttons slide over 1 s from below the screen (y
	                               // 1340 and 2830) to their final spots. The buttons become
	                               // touchable only now, through registerTouchArea.
	                               mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0,235,1340,134, currentEaseFunctionsSet[0]));
	                               mRestart.registerEntityModifier(new MoveModifier(1, 0,281,2830,283, currentEaseFunctionsSet[0]));
	                               mLevel.registerEntityModifier(new MoveModifier(1, 0,431,2830,283, currentEaseFunctionsSet[0]));
	                               scene.attachChild(mScoreEndBg);
	                                scene.attachChild(mRestart);
	                                scene.registerTouchArea(mRestart);
	                                scene.attachChild(mLevel);
	                                scene.registerTouchArea(mLevel);
	                                
	                                // The final time in the large black font, created here because
	                                // the value is only known at this point.
	                                final Text levelTopScore = new Text(340, 160, mFontScore, ""+mEngine.getSecondsElapsedTotal(), CopyOfLevelSixActivity.this.getVertexBufferObjectManager());
	    							scene.attachChild(levelTopScore);
			    	    		}
								 	}else{
								 		// Away from the character the music resumes and the corner
								 		// bursts are hidden again.
								 		mMusic.play();
								 		particleSystem3.setVisible(false);
										particleSystem2.setVisible(false);
										particleSystem1.setVisible(false);
										particleSystem.setVisible(false);
								 	}
			    	    	
			    	    	        // Indices 0 to 199 come from the grid loop and 200 to 208 from
			    	    	        // the fixed lines above, so every index below 209 holds a
			    	    	        // Line. Touching any line restarts this activity as a loss, until
			    	    	        // the win detaches the ball. Lines not touched are redrawn green
			    	    	        // each frame.
			    	    	        for (int i = 0; i < 209; i++) {
			    	    	        	if (line[i].collidesWith(face) && face.hasParent()) {
			                        	// finish runs on every hit, but the isFinishing guard lets
			                        	// only the first hit start a new instance, even when
			                        	// several lines touch the ball in the same frame.
			                        	if(!isFinishing()){ startActivity(new Intent(getBaseContext(), CopyOfLevelSixActivity.class)); }
			                        		finish();
			                        	line[i].setColor(1, 0, 0);
			                        	// Silences the track while the activity closes.
			                        	if(mMusic.isPlaying()){
			  	    	                 mMusic.pause();
			  	    	                	}
			    	    			} else { line[i].setColor(0, 1, 0); }
			    	    	        }
			    	    	        
			    	    
			    	    }

			    	});
		      	 
		return scene;
  }

  @Override
  protected void onPause() {
	  // Toggles the engine: a running engine is stopped, and a stopped one is started again. Music
	  // is paused in both cases before the base class handles the pause.
	  System.out.println("ONPAUSEEE");
  	if(this.mEngine.isRunning()){
  		System.out.println("ONPAUSEEE1");
       this.mEngine.stop();
       mMusic.pause();
  	}else {
  		System.out.println("ONPAUSEEE2");
      this.mEngine.start();
      mMusic.pause();
    }
  	super.onPause();
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)  {
      System.out.println("AAAAAAAA"+keyCode);
      
      // Back returns to SplashScreen, finishes this activity and consumes the key.
      if ((keyCode == KeyEvent.KEYCODE_BACK)) {
          	startActivity(new Intent(getBaseContext(), SplashScreen.class));
          	finish();
      return true;
  }
      // onKeyDown is delivered with ACTION_DOWN, so this condition holds for every key other than
      // back, which is handled above.
      if (keyCode == KeyEvent.KEYCODE_MENU
              || event.getAction() == KeyEvent.ACTION_DOWN
              || event.getAction() == MotionEvent.ACTION_CANCEL) {
    	  System.out.println("BBBBBBB"+keyCode);
              
             // Volume keys are excluded so they only change volume. Any other key stops a running
             // engine, freezing the level, or starts a stopped one; the key then goes on to the
             // base class.
             if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE|| keyCode == KeyEvent.KEYCODE_VOLUME_UP){
             }else{
           	  
      if(this.mEngine.isRunning()){
    	  System.out.println("CCCCCCCC"+keyCode);
         this.mEngine.stop();
         
    }else{
    	System.out.println("DDDDDDDD"+keyCode);
        this.mEngine.start();
      }}}
     
      return super.onKeyDown(keyCode, event);
  }
  
}
