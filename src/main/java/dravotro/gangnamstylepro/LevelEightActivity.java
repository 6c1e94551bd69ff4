/*
 * Runs one game level in which a ball, steered by two on-screen analog sticks, must reach an
 * animated dancer sprite without touching a grid of spinning, pulsing line segments and six
 * rectangles. AndEngine calls onCreateEngineOptions, onCreateResources and onCreateScene in that
 * order, so the scene builder relies on the camera, multi-touch flag, texture regions, fonts and
 * music set up by the two earlier steps. A per-frame update handler drives the game. Reaching the
 * dancer stores the best time in shared preferences, marks the next level clear and slides in a
 * results popup with a star rating. Touching an obstacle relaunches this activity. onPause and
 * onKeyDown stop or restart the engine, and Back returns to SplashScreen.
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

public class LevelEightActivity extends SimpleBaseGameActivity{
/**
 * Looping background track. It starts when the scene is built, and the update handler calls play
 * on every frame in which the ball is away from the dancer, so a pause elsewhere is undone on the
 * next such frame.
 */
private Music mMusic;
	 
    private Airpush airpush;
	
	/**
	 * Each of the four corner particle systems emits between RATE_MIN and RATE_MAX particles per
	 * second and keeps at most PARTICLES_MAX alive at once.
	 */
	private static final int PARTICLES_MAX = 200;
	 private static final float RATE_MIN = 8;
	    private static final float RATE_MAX = 12;
	    
    /**
     * Fixed 800x480 camera; every position in the scene is given in these units.
     */
    private Camera mCamera;
    private PhysicsWorld mPhysicsWorld;
    private static final int CAMERA_WIDTH = 800;
    private static final int CAMERA_HEIGHT = 480;
    private Body mGroundBody;
    
    private BitmapTextureAtlas mBitmapTextureAtlas;
    private ITextureRegion mFaceTextureRegion;
    
    /**
     * The popup background, its two buttons and the three star images all sit in one atlas,
     * mBitmapTextureOnGameEnd, laid out side by side in onCreateResources.
     */
    private TextureRegion mScreenEnd;
    private TextureRegion mRestart;
    
    private TextureRegion mLevelSelect;
    private TextureRegion mLevelStar;
    private TextureRegion mLevelStarTwo;
    private TextureRegion mLevelStarThree;
    
    private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack;
	
    private BitmapTextureAtlas mOnScreenControlTexture;
    private ITextureRegion mOnScreenControlBaseTextureRegion;
    private ITextureRegion mOnScreenControlKnobTextureRegion;

    /**
     * Atlas for the particle image shared by the four systems below. One emitter sits at each
     * screen corner, and all four stay hidden until the ball reaches the dancer.
     */
    private BitmapTextureAtlas mBitmapTextureAtlasParticle;
    private TextureRegion mParticleTextureRegion;
    private SpriteParticleSystem particleSystem;
    private SpriteParticleSystem particleSystem1;
    private ParticleSystem<Sprite> particleSystem2;
    
    private SpriteParticleSystem particleSystem3;
    
    /**
     * Sprite sheet for the dancer; mPlayerTextureRegion cuts it into tiles for the animation.
     */
    private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
   
    private TiledTextureRegion mPlayerTextureRegion;
    
    private BitmapTextureAtlas mBitmapTextureAtlasMusic;
    private TextureRegion mMusicTextureRegion;
    
    private BitmapTextureAtlas mBitmapTextureAtlasScore;
    private TextureRegion mScoreTextureRegion;
    
    
    /**
     * mFont draws the green 15 pt HUD texts. mFontScore draws the black 30 pt final time on the
     * popup.
     */
    private Font mFont;
    private Font mFontScore;
    
    private Font mBestScore;
    
    @Override
    public EngineOptions onCreateEngineOptions()
    {
        // The camera sits at the origin and covers exactly the 800x480 design resolution.
        this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

        // The first argument requests full screen. FillResolutionPolicy stretches the 800x480
        // camera over the whole display, whatever its aspect ratio.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);

        // If fingers can be told apart, the default layout is kept. If multi-touch exists but
        // fingers are not distinct, the flag moves the rotation stick to the top of the screen.
        // Without multi-touch, only a toast is shown and the flag keeps its false default.
        if(MultiTouch.isSupported(this)) {
            if(MultiTouch.isSupportedDistinct(this)) {
               
            } else {
                this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
                Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
        }
        // Music support must be on before onCreateResources can create mMusic through the engine's
        // music manager.
        engineOptions.getAudioOptions().setNeedsMusic(true);

        return engineOptions;
    }

    
    @Override
    public void onCreateResources()
    {

    	// Every texture asset name below is resolved under this folder.
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");

        // A 48x48 atlas holds only the ball image. Its region size later sets the ball's centre
        // offset and collision box.
        this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 48, 48, TextureOptions.BILINEAR);
        this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "ball.png", 0, 0);
        this.mBitmapTextureAtlas.load();
        
        
        
        this.mOnScreenControlTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
        this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
        this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
        this.mOnScreenControlTexture.load();
        
        
        // gang.png is split into 2 columns by 3 rows, which gives six tiles. The animate call in
        // onCreateScene plays them as frames 0 to 5.
        this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(this.getTextureManager(), 256, 480, TextureOptions.BILINEAR);
        this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this, "gang.png", 0, 0,2,3);
        
       
        this.mBitmapTextureAtlasPlayer.load();
        
        
        // The top HUD strip is placed at (182, 427) inside an 800x480 atlas. The region covers
        // only the image, so the offset affects only where it sits in the atlas.
        this.mBitmapTextureAtlasMusic = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.mMusicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMusic, this, "strip_top.png", 182, 427);
       
        
        this.mBitmapTextureAtlasMusic.load();
        
        
        
        this.mBitmapTextureAtlasScore = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
        this.mScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasScore, this, "strip_playing.png", 107, 0);
       
        
        this.mBitmapTextureAtlasScore.load();
        
        
        
        
        // Premultiplied alpha suits the additive GL_SRC_ALPHA/GL_ONE blending that each particle
        // system sets.
        this.mBitmapTextureAtlasParticle = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasParticle, this, "particle_fire.png", 0, 0);
        this.mBitmapTextureAtlasParticle.load();
        
        
        //BACKGROUND SOUND
        
        MusicFactory.setAssetBasePath("mfx/");
		// Loads the track from the mfx/ folder and sets it to loop. On an IOException the error is
		// only logged.
		try {
			mMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "gang.mp3");
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// With sound switched off, the track still plays at zero volume. The later play, pause and
		// isPlaying calls, which the win check depends on, therefore behave the same either way.
		if(!SplashScreen.SOUND_ON)
		{mMusic.setVolume(0);}
    
		// mFont renders into this 256x256 texture; mBestScore and mFontScore each get their own.
		ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		mFont = new Font(this.getFontManager(), fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true,Color.GREEN);
		
		mBestScore = new Font(this.getFontManager(), new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR), Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 15, true,Color.GREEN);
		
		
		this.mFont.load();
		this.mBestScore.load();
		
		// The background image is placed 188 pixels down in a 1024x1024 atlas.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "bg_03.png", 0, 188);  
		this.mAutoParallaxBackgroundTexture.load();
		
		
		
		
		// Textures for the level-complete popup
		{
		  // Atlas layout: the popup background starts at x 0, the replay and level buttons are
		  // stacked 54 pixels apart at x 342, and the three star images start at x 500, 651 and
		  // 803.
		  this.mBitmapTextureOnGameEnd = new  BitmapTextureAtlas(this.getTextureManager(), 1024, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		  this.mScreenEnd = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "pop_bg.png", 0, 0);
		  this.mRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_rply_focus.png", 342, 0);
		  this.mLevelSelect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "btn_lev_focus.png", 342, 54);
		  this.mLevelStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_1.png", 500, 0);
		  this.mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_2.png", 651, 0);
		  this.mLevelStarThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureOnGameEnd, this, "star_3.png", 803, 0);
		  
		  this.mBitmapTextureOnGameEnd.load();
		
		  
		  // A larger black font in its own atlas, used only for the final time on the popup.
		  this.mFontScore = new Font(this.getFontManager(),new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR) , Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.BLACK);
			this.mFontScore.load();
			
		 }
		
	}

    
    
    /**
     * Holds the popup textures; it is created and loaded in onCreateResources.
     */
    private BitmapTextureAtlas mBitmapTextureOnGameEnd;

  
    private ITextureRegion mGagnTextureRegion;
    
	private BitmapTextureAtlas mGagnTextureRegionlTexture;
	
	/**
	 * Set in onCreateEngineOptions, which runs before onCreateScene, and read there to choose the
	 * rotation stick's vertical position.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;
    /**
     * Builds the whole level at once. This covers the background, the HUD, the obstacles, the
     * dancer, the ball with its two sticks and the hidden particle fountains. It also creates the
     * popup sprites, which are attached only on a win. The anonymous update handler at the end
     * closes over these locals and decides the outcome on every frame.
     */
    @Override
    public Scene onCreateScene()
    {this.mEngine.registerUpdateHandler(new FPSLogger());
	
	// Gravity points along +y, which is downward in this scene's coordinates. The ball is moved by
	// a PhysicsHandler, not by a Box2D body.
	this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
	mGroundBody = mPhysicsWorld.createBody(new BodyDef());

    final Scene scene = new Scene();
  	
    // The first three arguments give a black clear colour, and 5 is the change rate per second.
    // With the layer factor of -5 below, the layer's offset changes by 5 × -5 = -25 units per
    // second.
    final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
	 
	 final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
	
	 // Setting y to the camera height minus the image height makes the layer's bottom edge meet
	 // the bottom of the screen.
	 autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));

     scene.setBackground(autoParallaxBackground);
     

     final int mCurrentEaseFunctionSet =0;
     // Row 0 of SplashScreen.EASEFUNCTIONS. Its first entry eases every popup slide-in.
     final IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];

     
     // The popup pieces are created here but attached only when the level is won. All three stars
     // share (325, 220), and only the one matching the time is attached.
     final Sprite mScoreEndBg = new Sprite(235,  134,mScreenEnd,this.getVertexBufferObjectManager());
     
     final Sprite mStar = new Sprite(325,  220,mLevelStar,this.getVertexBufferObjectManager());
     final Sprite mStarTwo = new Sprite(325,  220,mLevelStarTwo,this.getVertexBufferObjectManager());
     final Sprite mStarThree = new Sprite(325,  220,mLevelStarThree,this.getVertexBufferObjectManager());
     
     // While the finger moves, the replay button follows it, centred under the touch. On release,
     // a new instance of this activity starts and the current one finishes, which restarts the
     // level. It receives touches only after the win registers it as a touch area.
     final Sprite mRestart = new Sprite(281,  283,this.mRestart,this.getVertexBufferObjectManager())
  	 {
  	 	@Override
 	    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
 	    {
          this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);

          
          if (pSceneTouchEvent.isActionUp()) {
          startActivity(new Intent(getBaseContext(),LevelEightActivity.class));
				   finish();
          }
         return true;
 	    }
  		 
  	 };
  	mRestart.setScale(1f);
	// Binding keeps later move and up events with the touch area that received the down event. A
	// button therefore still gets its release after being dragged.
	scene.setTouchAreaBindingOnActionDownEnabled(true);
    
	
	
	
	// Same drag-then-release pattern as the replay button, but releasing opens SelectLevel.
	final Sprite mLevel = new Sprite(431,  283,mLevelSelect,this.getVertexBufferObjectManager())
  	 {
  	 	@Override
 	    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
 	    {
        
           this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);

          
          
          if (pSceneTouchEvent.isActionUp()) {
          startActivity(new Intent(getBaseContext(),SelectLevel.class));
			   finish();
          }
        return true;
 	    }
  		 
  	 };
  	mLevel.setScale(1f);
	scene.setTouchAreaBindingOnActionDownEnabled(true);
    
	
    
   // Top-left position that centres the ball image on the camera. For example, a 32-pixel-wide
   // image gives (800 - 32) / 2 = 384.
   final float centerX = (CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2;
    final float centerY = (CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2;
    
    // One loop runs indefinitely: a 6 s full turn in parallel with a scale from 1 to 1.5 and back,
    // 3 s each way. The six rectangles and every line each get their own deepCopy.
    final LoopEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(new RotationModifier(6, 0, 360),new SequenceEntityModifier(new ScaleModifier(3, 1, 1.5f), new ScaleModifier(3, 1.5f, 1))));

    // Top and bottom HUD strips are attached early, so obstacles and text attached later are drawn
    // over them.
    final Sprite faceScore = new Sprite(107, 0, this.mMusicTextureRegion, this.getVertexBufferObjectManager());
	scene.attachChild(faceScore);

	
	final Sprite faceMusic = new Sprite(182, 457, this.mScoreTextureRegion, this.getVertexBufferObjectManager());
	scene.attachChild(faceMusic);
	
	
	// Only slots 0 to 205 are filled: 200 grid segments and six edge segments. The collision loop
	// reads exactly those 206 slots, so adding a line means changing both places.
	final Line line[]=new Line[1000];
	
    // Only slots 0 to 5 are filled, and the collision loop reads exactly those six.
    final Rectangle rectangle[]=new Rectangle[15];

		// Two rows of rotating 32x32 squares, 16 and 70 pixels above centre, at x offsets -200,
		// -50 and +100 from centre.
		rectangle[0] = new Rectangle(centerX-50, centerY-16, 32, 32, this.getVertexBufferObjectManager());
		rectangle[0].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(rectangle[0]);
		rectangle[1] = new Rectangle(centerX-200, centerY-16, 32, 32, this.getVertexBufferObjectManager());
		rectangle[1].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(rectangle[1]);
		rectangle[2] = new Rectangle(centerX+100, centerY-16, 32, 32, this.getVertexBufferObjectManager());
		rectangle[2].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(rectangle[2]);
		
		rectangle[3] = new Rectangle(centerX+100, centerY-70, 32, 32, this.getVertexBufferObjectManager());
		rectangle[3].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(rectangle[3]);
		
		rectangle[4] = new Rectangle(centerX-50, centerY-70, 32, 32, this.getVertexBufferObjectManager());
		rectangle[4].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(rectangle[4]);
		
		
		rectangle[5] = new Rectangle(centerX-200, centerY-70, 32, 32, this.getVertexBufferObjectManager());
		rectangle[5].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(rectangle[5]);
   

		
		final  SequenceEntityModifier entityModifiers=new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
			}
		}
		,new ScaleModifier(2, 1, .75f, 1f, 2f),
		new ScaleModifier(2, .75f, 2f, 2f, 1.25f),
		new ParallelEntityModifier(new ScaleModifier(3, 2f, 5f, 1.25f, 5f),new RotationByModifier(3, 180)),
		new ParallelEntityModifier(new ScaleModifier(3, 5f, 1f),new RotationModifier(3, 180, 0)) 
		);
		
	    new LoopEntityModifier(new ParallelEntityModifier(new RotationModifier(6, 0, 360),entityModifiers));
		 

	    // Six short diagonal segments along the left edge, stored after the grid in slots 200 to
	    // 205.
	    line[200] = new Line(0, 0, 16, 16, this.getVertexBufferObjectManager());
	    line[200].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[200]);
		
	    line[201] = new Line(0, 180, 16, 196, this.getVertexBufferObjectManager());
	    line[201].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[201]);
		
	    line[202] = new Line(0, 290, 16, 306, this.getVertexBufferObjectManager());
	    line[202].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[202]);

	    line[203] = new Line(0, 454, 16, 470, this.getVertexBufferObjectManager());
	    line[203].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[203]);

	    line[204] = new Line(0, 90, 16, 110, this.getVertexBufferObjectManager());
	    line[204].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[204]);

	    line[205] = new Line(0, 360, 16, 380, this.getVertexBufferObjectManager());
	    line[205].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[205]);

	
    // Grid of 25 columns by 8 rows of horizontal 16-pixel segments, stored at index j*25+i, which
    // spans 0 to 199.
    for(int i=0;i<25;i++)
    {for(int j=0;j<8;j++)
    {
    	// x starts at i*40 + j + 46 and y is j*65. For example, i=1, j=2 gives a segment from (88,
    	// 130) to (104, 130); each row shifts one pixel right. Columns from i=19 onward start past
    	// x=800.
    	line[j*25+i] = new Line(i*40+0+j+30+16, j*35+0+j*30, i*40+0+j+30+32, j*35+0+j*30, this.getVertexBufferObjectManager());
		
		line[j*25+i].registerEntityModifier(entityModifier.deepCopy());
		scene.attachChild(line[j*25+i]);
   }
    }
    
		 
	// The dancer starts in the top-right corner. Its x is the camera width minus one tile's width.
	final AnimatedSprite faces = new AnimatedSprite(CAMERA_WIDTH - this.mPlayerTextureRegion.getWidth(), 0,this.mPlayerTextureRegion,this.getVertexBufferObjectManager())
	{
	    @Override
	    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	    {
        this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
	    
        return true;
	    }
	};
	
	faces.setScale(1f);
	scene.attachChild(faces);
	scene.setTouchAreaBindingOnActionDownEnabled(true);
		       
        // Plays tiles 0 to 5 for 400 ms each and loops. A win freezes it on tile 2.
        faces.animate(new long[] { 400, 400, 400, 400, 400, 400 }, 0, 5, true);

		
        // The player's ball starts at (10, 240). The PhysicsHandler moves it each update by the
        // velocity that the left stick sets.
        final Sprite face = new Sprite(10, 240,
                this.mFaceTextureRegion, this.getVertexBufferObjectManager());

        final PhysicsHandler physicsHandler = new PhysicsHandler(face);
         	
		
        face.registerUpdateHandler(physicsHandler);

        scene.attachChild(face);
        // The left stick's base sits in the bottom-left corner, so its top is the camera height
        // minus the base height.
        final float velocityOnScreenControlY = CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight();
        // The 0.1f argument is the time in seconds between listener calls. Stick values range from
        // -1 to 1, so a fully deflected stick gives 150 units per second.
        final AnalogOnScreenControl velocityOnScreenControl = new AnalogOnScreenControl(0, velocityOnScreenControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
            
            public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
                // Move only while inside the screen, otherwise nudge the ball back in
                if(face.getX()>0 && face.getX()<CAMERA_WIDTH-20 && face.getY()>0 && face.getY()<CAMERA_HEIGHT-20)
                    physicsHandler.setVelocity(pValueX * 150, pValueY * 150);
                
                else
                {
                    physicsHandler.setVelocity(pValueX * 0, pValueY * 0);
                    if(face.getX()>CAMERA_WIDTH-20) face.setX(face.getX()-5);
                    if(face.getY()>CAMERA_HEIGHT-20) face.setY(face.getY()-5);
                    if(face.getX()<0) face.setX(face.getX()+5);
                    if(face.getY()<0) face.setY(face.getY()+5);
                    
                }
                
                
            }
            
            public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
            	
            }
        });
        // The stick bases are drawn at half opacity so the level stays visible beneath them.
        velocityOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        velocityOnScreenControl.getControlBase().setAlpha(0.5f);

        // The left stick becomes the scene's child scene, and the right stick is nested under it
        // further down. Both sticks are drawn above the level.
        scene.setChildScene(velocityOnScreenControl);

        final float rotationOnScreenControlX;
        final float rotationOnScreenControlY;
                // The right stick sits at the right edge. It shares the bottom row unless the flag
                // set in onCreateEngineOptions moves it to the top.
                rotationOnScreenControlX = CAMERA_WIDTH - this.mOnScreenControlBaseTextureRegion.getWidth();
                rotationOnScreenControlY = this.mPlaceOnScreenControlsAtDifferentVerticalLocations ? 0 : velocityOnScreenControlY;

        final AnalogOnScreenControl rotationOnScreenControl = new AnalogOnScreenControl(rotationOnScreenControlX, rotationOnScreenControlY, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, this.getVertexBufferObjectManager(), new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
            
            public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
                // A centred stick sends (0, 0) and is skipped, so the ball keeps its last angle.
                // atan2(x, -y) measures clockwise from straight up: pushing right, (1, 0), gives
                // 90°, and pushing down, (0, 1), gives 180°.
                if(pValueX != 0 || pValueY != 0) {
                    face.setRotation(MathUtils.radToDeg((float)Math.atan2(pValueX, -pValueY)));
                }
            }

            public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
            }
        });
        rotationOnScreenControl.getControlBase().setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        rotationOnScreenControl.getControlBase().setAlpha(0.5f);

        velocityOnScreenControl.setChildScene(rotationOnScreenControl);

		
        // Bottom-left fountain, emitting from just off-screen at (-32, 448). Particles start with
        // x speed 35 to 45 and y speed -10 to 0, then accelerate by (5, -11), so they drift right
        // and upward.
        particleSystem = new SpriteParticleSystem(new PointParticleEmitter(-32, CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

        
        
        		// Blending with GL_ONE adds colours together, which makes overlapping particles
        		// glow.
        		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
                particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, -10));
                particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, -11));
                particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
                // Particles start yellow and blend to white between 2.5 s and 5.5 s. Over their
                // first 5 s they grow from 0.5 to 2 times their size. Alpha falls from 1 to 0
                // between 2.5 s and 6.5 s, when they expire, so they vanish as they are removed.
                particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 1, 0));
                particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

                particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
                particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1, 1, 1, 1, 0, 1));
                particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
        
        
        scene.attachChild(particleSystem);

        
       // Bottom-right fountain, the mirror of the first in x. Its particles start green and turn
       // white.
       particleSystem1 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, CAMERA_HEIGHT - 32), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

                
                particleSystem1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
                particleSystem1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, -10));
                particleSystem1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, -11));
                particleSystem1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
                particleSystem1.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 1, 0));
                particleSystem1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

                particleSystem1.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
                particleSystem1.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 1, 1, 0, 1));
                particleSystem1.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));

                scene.attachChild(particleSystem1);
                
                
                
                // Top-left fountain. Positive y speed and acceleration make its particles fall.
                // They start blue and turn white.
                particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(-32, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

                
        		particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
                particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(35, 45, 0, 10));
                particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, +11));
                particleSystem2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
                particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 0, 1));
                particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

                particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
                particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 0, 1, 0, 1, 1, 1));
                particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));
                
                
                scene.attachChild(particleSystem2);

               
               // Top-right fountain, falling and moving left. Its particles start red and turn
               // white.
               particleSystem3 = new SpriteParticleSystem(new PointParticleEmitter(CAMERA_WIDTH, 0), RATE_MIN, RATE_MAX, PARTICLES_MAX, this.mParticleTextureRegion, this.getVertexBufferObjectManager());

                       
                       particleSystem3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
                       particleSystem3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, -45, 0, 10));
                       particleSystem3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5, 11));
                       particleSystem3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
                       particleSystem3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
                       particleSystem3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

                       particleSystem3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2));
                       particleSystem3.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f,1, 1, 0, 1, 0, 1));
                       particleSystem3.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1, 0));

                       scene.attachChild(particleSystem3);
                       
                       
                     // The fountains are hidden rather than left unattached, so the update handler
                     // only needs to toggle visibility each frame.
                     particleSystem3.setVisible(false);
                       particleSystem2.setVisible(false);
                       particleSystem1.setVisible(false);
                       particleSystem.setVisible(false);
                mMusic.play();                 
                
                // The text is created with capacity for as many characters as "Seconds elapsed:
                // XXXXX" has (22). It is later set to the bare number of seconds.
                final Text elapsedText = new Text(107, 0, this.mFont, "", "Seconds elapsed: XXXXX".length(), this.getVertexBufferObjectManager());
                
                
                // Shows the stored best time for key "Eight", or "NotSet" if there is none. It is
                // read once, when the scene is built.
                final Text bestScore = new Text(350, 0, this.mFont, "Best Score :"+this.getSharedPreferences("LevelScore", MODE_PRIVATE)
    					.getString("Eight", "NotSet"), this.getVertexBufferObjectManager());
                
                final Text level = new Text(630, 0, this.mFont, "Level : 8" , this.getVertexBufferObjectManager());
                

                scene.attachChild(level);
                
                scene.attachChild(bestScore);
                
                scene.attachChild(elapsedText);
                final ITimerCallback timerCallback=new ITimerCallback()
                {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						 elapsedText.setText(""+ mEngine.getSecondsElapsedTotal());
						 
					}
                	
                };
                
               // Repeats every 0.05 s and writes the engine's total elapsed seconds into the HUD.
               // Each relaunch of the activity therefore shows time from its own engine.
               final TimerHandler newTimerHandler =	new TimerHandler(.05f, true, timerCallback );
                                

				scene.registerUpdateHandler(newTimerHandler);
				scene.registerUpdateHandler(new IUpdateHandler () {

					@Override
					public void reset() {
					}

					@Override
					public void onUpdate(final float pSecondsElapsed) {
						
						// The isPlaying check makes the win block run only once. It pauses the
						// music itself, and the ball, once detached, is no longer updated, so
						// later frames still collide but skip the block.
						if(faces.collidesWith(face))
						{
							  
							if(mMusic.isPlaying())
							{
								mMusic.pause();
					        	faces.stopAnimation(2);
					        	particleSystem3.setVisible(true);
					            particleSystem2.setVisible(true);
					            particleSystem1.setVisible(true);
					            particleSystem.setVisible(true);
					            
					            // The stored best time is compared as a float. If none is stored,
					            // "1000000" is used, so the first finish always saves. For
					            // example, stored 15.2 and a finish at 12.8 give 15.2 > 12.8, so
					            // "12.8" is written.
					            if(Float.parseFloat(getSharedPreferences("LevelScore", MODE_PRIVATE)
		    					.getString("Eight", "1000000"))>mEngine.getSecondsElapsedTotal())
		            				
		            				
		            			{	
		            				
		            				getSharedPreferences("LevelScore", MODE_PRIVATE)
		            				.edit()
		            				.putString("Eight", ""+mEngine.getSecondsElapsedTotal())
		            				.commit();
		            				
		            			}
				        		
					            // Stops refreshing the elapsed-time text, which is detached just
					            // below.
					            scene.unregisterUpdateHandler(newTimerHandler);
				        		
				        		
				        		// Records that the next level is cleared, under key "LevelNine" in
				        		// the "Level" preferences.
				        		getSharedPreferences("Level", MODE_PRIVATE)
		            			.edit()
		            			.putString("LevelNine", "Clear")
		            			.commit();
				        		 scene.detachChild(elapsedText);
				                    
				                    scene.detachChild(level);
									
									
									scene.detachChild(bestScore);
				        		        
				        		        // Detaching the ball makes face.hasParent() false. The
				        		        // obstacle checks below then stop restarting the level
				        		        // after a win.
				        		        scene.detachChild(face);
				           			
				        		        // Star rating by finish time: under 13 s gives three
				        		        // stars, for example 12.4; between 13 and 20 gives two,
				        		        // for example 15; other times, such as 20.5, give one.
				        		        final String time=""+mEngine.getSecondsElapsedTotal();
				           			if(Double.parseDouble(time)<13)
				           			{
				           				
				           			
				        		        System.out.println("Double1"+time);
				           				
				           		     // Each star slides in over 1 s from far below, y 2200, to its
				           		     // final spot at (325, 220).
				           		     mStarThree.registerEntityModifier(new MoveModifier(1, 0f, 325f, 2200, 220, currentEaseFunctionsSet[0]));
								     scene.attachChild(mStarThree);
				           			}
				        		        else if(Double.parseDouble(time)>13 && Double.parseDouble(time)<20) {
				           				
				           				
				           				System.out.println("Double2"+time);
									     mStarTwo.registerEntityModifier(new MoveModifier(1, 0f, 325f, 2200, 220, currentEaseFunctionsSet[0]));
									     scene.attachChild(mStarTwo);
									
				        		        }
				           			
				           			else
				           			{
				           				
				           				System.out.println("Double3"+time);
				           				mStar.registerEntityModifier(new MoveModifier(1, 0f, 325f, 2200, 220, currentEaseFunctionsSet[0]));
									     scene.attachChild(mStar);
									     
				           			}
				           				
				           				
				           			// The popup and both buttons slide in over the same 1 s from
				           			// far below the screen to their fixed layout positions.
				           			mScoreEndBg.registerEntityModifier(new MoveModifier(1, 0f, 235f, 1340, 134, currentEaseFunctionsSet[0]));
				           			mRestart.registerEntityModifier(new MoveModifier(1, 0f,  281f, 2830,  283, currentEaseFunctionsSet[0]));
				           			
				           				mLevel.registerEntityModifier(new MoveModifier(1, 0f,  431f, 2830, 283, currentEaseFunctionsSet[0]));
								      
								     
								     scene.attachChild(mScoreEndBg);
				           			scene.attachChild(mRestart);
				           			// The buttons become touch areas only now, so they cannot be
				           			// triggered during play.
				           			scene.registerTouchArea(mRestart);
			        	    	     scene.attachChild(mLevel);
			        	    	     scene.registerTouchArea(mLevel);
			                   		// Shows the finishing time in the large black font on the
			                   		// popup.
			                   		final Text levelTopScore = new Text(340, 160, mFontScore, ""+mEngine.getSecondsElapsedTotal(), getVertexBufferObjectManager());
				                 	
			        	    	     scene.attachChild(levelTopScore);
							}
			
						}
						else
						{
							// On every frame without the win collision, this resumes the music and
							// hides the fountains.
							mMusic.play();
							particleSystem3.setVisible(false);
				            particleSystem2.setVisible(false);
				            particleSystem1.setVisible(false);
				            particleSystem.setVisible(false);
						}
									
						// Touching any of the 206 lines while the ball is in play (attached) restarts
						// the level once. Lines are recoloured every frame: red when hit, green otherwise.
						for(int i=0;i<206;i++)
						  {

						  // isFinishing stops a second launch when several obstacles overlap the
						  // ball in one frame, or on a frame before this activity is gone.
						  if(line[i].collidesWith(face) && face.hasParent())
				        		 
						  {
   						  if(!isFinishing()){
   						  startActivity(new Intent(getBaseContext(),LevelEightActivity.class));
   						  }
						   finish();
                           line[i].setColor(1, 0, 0);
                           if(mMusic.isPlaying())
                           {
							   mMusic.pause();
                           }
						   
				        		 
				        		 }	  
				        		 else
				        		 {
				        			 line[i].setColor(0, 1, 0);	 
				        		 }
				        		  
				        		  }
						  // The six rotating rectangles follow the same rule as the lines:
						  // touching one while the ball is in play restarts the level.
						  for(int j=0;j<6;j++)
							  {
							  if( rectangle[j].collidesWith(face) && face.hasParent())
					        		 
							  {
	   						  if(!isFinishing()){
	   						  startActivity(new Intent(getBaseContext(),LevelEightActivity.class));
	   						  }
							   finish();
	                           rectangle[j].setColor(1, 0, 0);
	                           if(mMusic.isPlaying())
	                           {
								   mMusic.pause();
	                           }
							   
					        		 
					        		 }	  
					        		 else
					        		 {
					        			 rectangle[j].setColor(0, 1, 0);	 
					        		 }
					        		  
					        		  }
					} 
				});
				
		   return scene;
	}
	@Override
    protected void onPause()
	
    {
		System.out.println("ONPAUSEEE");
    	// This toggles the engine. A running engine is stopped and its music paused; a stopped one
    	// is started again before the pause completes, and its music paused.
    	if (this.mEngine.isRunning())
    	{ 
    		System.out.println("ONPAUSEEE1");
			 this.getEngine().stop();
				mMusic.pause();
     	}
    	else
    	{System.out.println("ONPAUSEEE2");
    		this.mEngine.start();
    		mMusic.pause();
    	}
    // Android requires onPause to call through to the superclass.
    super.onPause();
    
    }

	/**
	 * Back opens SplashScreen and consumes the key. onKeyDown receives key-down events, so for any
	 * other key the middle condition holds. Every key except the three volume keys then toggles
	 * the engine between stopped and running.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		System.out.println("AAAAAAAA" + keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(getBaseContext(), SplashScreen.class));
			finish();
			return true;
		}

		else if (keyCode == KeyEvent.KEYCODE_MENU
				|| event.getAction() == KeyEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			System.out.println("BBBBBBB" + keyCode);
			if (!(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
					|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_VOLUME_UP))

			{
				if (this.mEngine.isRunning()) {
					System.out.println("CCCCCCCC" + keyCode);
					this.getEngine().stop();
				} else {
					System.out.println("DDDDDDDD" + keyCode);
					this.mEngine.start();
				}
			}

		}

		// Every key other than Back, including the volume keys, also goes to the default handling,
		// whose result is returned.
		return super.onKeyDown(keyCode, event);

	}

}
