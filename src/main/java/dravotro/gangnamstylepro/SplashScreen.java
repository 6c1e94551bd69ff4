/*
 * Runs the game's main menu as an AndEngine activity. It sets up an 800×480 landscape camera and
 * wraps the render surface in a layout with a banner ad. It then loads the font, button,
 * background and dancer textures plus looping music, and builds a scene of six touchable buttons
 * and an animated dancer. The engine calls onCreateEngineOptions, onCreateResources and
 * onCreateScene in that order, so every texture region and mMusic exists before the scene code
 * reads them. Buttons start other activities on touch-up, and the public static SOUND_ON and
 * PLAY_MUSIC flags outlive any single instance of this activity within the process.
 */
package dravotro.gangnamstylepro;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.iSIOyqeM.STOhUgyC127033.Airpush;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseBounceInOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.IEaseFunction;

public class SplashScreen extends SimpleBaseGameActivity {
	/**
	 * Every coordinate below is in this 800×480 camera space; FillResolutionPolicy stretches it to
	 * the whole screen, so proportions change on screens of other aspect ratios.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	private static final int LAYER_BACKGROUND = 0;
	
	/**
	 * Shared sound preference, toggled only by the sound button on touch-up; its value when the
	 * scene is built picks that button's starting alpha, 1 when on and 0.7 when off.
	 */
	public static boolean SOUND_ON = true;
	/**
	 * Set to true whenever the music is paused by onPause or by a multiple-key event; nothing in
	 * this class sets it back to false.
	 */
	public static boolean PLAY_MUSIC = false;
	
	/**
	 * Each row is one set of ease functions; mCurrentEaseFunctionSet picks the row and reanimate
	 * gives badge i the function at column i. With one row of eight, only columns 0 to 5 are used.
	 */
	public static final IEaseFunction[][] EASEFUNCTIONS = {
		{EaseBounceIn.getInstance(),EaseBounceOut.getInstance(),EaseBounceInOut.getInstance(),EaseBounceOut.getInstance(),EaseBounceInOut.getInstance(),EaseBounceInOut.getInstance(),EaseBounceInOut.getInstance(),EaseStrongIn.getInstance()}
	};

	private Airpush airpush;
	/**
	 * Row index into EASEFUNCTIONS, kept within 0 to length-1 by next and previous.
	 */
	private int mCurrentEaseFunctionSet = 0;
	private Camera mCamera;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mBackgroundTexture;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayer;
	private ITextureRegion mNewGame;
	private ITextureRegion mLevel;
	private ITextureRegion mSound;
	private ITextureRegion mHelp;
	private ITextureRegion mPlaySong;
	private ITextureRegion mAbout;	
	private TextureRegion mSoundOn;
	private TextureRegion mParallaxLayerFront;
	private TiledTextureRegion mPlayerTextureRegion;
	private ITextureRegion mBadgeTextureRegion;
	private ITextureRegion mBackgroundTextureRegion;
	private Font mFont;	
	/**
	 * Slots 0 to 5 hold the menu buttons built in onCreateScene; slot 6 is never filled, and
	 * reanimate and the pause code read only slots 0 to 5.
	 */
	private final Sprite[] mBadges = new Sprite[7];
	private Music mMusic;

	@Override
	public EngineOptions onCreateEngineOptions() {
	
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				this.mCamera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		// The engine's music manager is only available when this is enabled, and onCreateResources
		// relies on it to create the track.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}
	
	@Override
	protected void onSetContentView() {
		// Builds the render surface here instead of letting the base class set the content view,
		// so it can share a FrameLayout with the ad; the renderer is set before the view is
		// attached.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				SimpleBaseGameActivity.createSurfaceViewLayoutParams());

					AdView adView = new AdView(this, AdSize.BANNER,
							"YOUR_AD_UNIT_ID");
					adView.loadAd(new AdRequest());
					
					FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
							Gravity.RIGHT);
					
					
					FrameLayout frameLayout = new FrameLayout(this);
					final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
					frameLayout.addView(this.mRenderSurfaceView,
							surfaceViewLayoutParams);
					// Added after the render surface, so the banner is drawn on top of the game;
					// RIGHT gravity with no vertical gravity keeps it at the top right.
					frameLayout.addView(adView, adViewLayoutParams);
					this.setContentView(frameLayout, frameLayoutLayoutParams);
				
			
		}

	@Override
	public void onCreateResources() {
		
		//Bitmaptextureatlas to create a font
		final ITexture fontTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFont = new Font(this.getFontManager(), fontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true,
				Color.WHITE);
		this.mFont.load();
		
		
		//Bitmaptextureatlas to create buttons
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
		// The base path is static and applies to every later createFromAsset call, so it must be
		// set before these regions are made.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
		// Each button image sits at x 0, with y values 60 pixels apart in the 1024×1024 atlas, so
		// an image taller than 60 pixels would overlap its neighbour; the sound-on image at y 0
		// has 120 pixels before the about image.
		this.mNewGame = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"btn_nonfocus_newgame.png", 0, 420);
		this.mLevel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "btn_nonfocus_level.png", 0,
				360);
		this.mSound = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "btn_nonfocus_sound_off.png",
				0, 300);
		this.mHelp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "btn_nonfocus_help.png", 0, 240);
		this.mPlaySong = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"btn_nonfocus_song.png", 0, 180);
		this.mAbout = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "btn_nonfocus_about.png", 0,
				120);

		this.mSoundOn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "btn_nonfocus_sound_on.png",
				0, 0);
		// The regions above can only be drawn once their atlas has been loaded into the texture
		// manager.
		this.mBitmapTextureAtlas.load();
		
		//Bitmaptextureatlas to create bg_01.png for background of the mainmenu
		this.mBackgroundTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 1024);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this, "bg_01.png", 0,
						0);

		this.mBackgroundTexture.load();
		
		//Bitmaptextureatlas to create character for the mainmenu
		this.mBitmapTextureAtlasPlayer = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// Four columns by two rows cut the sheet into 8 frames, numbered 0 to 7, which the animate
		// call in onCreateScene steps through.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlasPlayer, this,
						"ani_01_small.png", 0, 0, 4, 2);
		this.mBitmapTextureAtlasPlayer.load();
		
		//Creating background music
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// On IOException the error is only logged and mMusic stays null.
			this.mMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "gang.mp3");
			// Looping makes the track restart at its end until it is paused or stopped.
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}
	
	//Count the launch for the rating prompt
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		AppRater.app_launched(this);
		super.onCreate(pSavedInstanceState);
	}
	

	@Override
	public Scene onCreateScene() {

		// Looper.prepare throws if the calling thread already has a Looper, so this can only run
		// once per thread.
		Looper.prepare();	
		// FPSLogger periodically writes the measured frame rate to the log.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		final Scene scene = new Scene();
		// The bg_01 sprite at 0,0 serves as the backdrop instead of a cleared background colour.
		scene.setBackgroundEnabled(false);
		
		final Sprite background = new Sprite(0, 0, mBackgroundTextureRegion,
				this.getVertexBufferObjectManager());

		scene.attachChild(background);

		final HUD hud = new HUD();

		// next advances the ease set and queues reanimate on the update thread; with one row the
		// index stays 0. The queued runnable reads mBadges[0..5] when it runs, so those slots must
		// be filled by then.
		next();

		mCamera.setHUD(hud);
	
		
		//NEW GAME BUTTON
		this.mBadges[0] = new Sprite(50, 60, mNewGame,this.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(	TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {

						// The fade and the music stop happen on every touch event, including down
						// and move, while the activity starts only on up.
						SplashScreen.this.mBadges[0].setAlpha(0.7f);
 // Only the up event starts the game, so a single tap opens it once.
 if(SplashScreen.this.mMusic.isPlaying())
							SplashScreen.this.mMusic.stop();
						
						if (pSceneTouchEvent.isActionUp()) {
						SplashScreen.this.startActivity(new Intent(
								SplashScreen.this.getBaseContext(),
								MainActivity.class));						
						}
						return true;
					}
					
				};
				
		
		scene.registerTouchArea(this.mBadges[0]);
		// With binding on, after a down on an area the following move and up events go to that
		// same area even if the finger slides off, so the up can still start the activity. The
		// setting is scene-wide, so the repeated calls below change nothing more.
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		
		//SELECT LEVEL BUTTON
		this.mBadges[1] = new Sprite(50, 120, mLevel,this.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(	TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
												 if(SplashScreen.this.mMusic.isPlaying())
							SplashScreen.this.mMusic.stop();
						SplashScreen.this.mBadges[1].setAlpha(0.7f);	
						if (pSceneTouchEvent.isActionUp()) {
						SplashScreen.this.startActivity(new Intent(
								SplashScreen.this.getBaseContext(),
								SelectLevel.class));
						}
						return true;
					}
				};
	
		scene.registerTouchArea(this.mBadges[1]);
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		
		//SOUND BUTTON
		this.mBadges[2] = new Sprite(50, 180, mSoundOn,this.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(	TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {										
					// The else pairs with the inner if, so both branches run only on touch-up;
					// down and move events skip to return true and are consumed without toggling.
					if (pSceneTouchEvent.isActionUp())
						if (SOUND_ON) {
							SOUND_ON = false;						
							SplashScreen.this.mBadges[2].setAlpha(0.7f);						
						} else {
							SOUND_ON = true;
							SplashScreen.this.mBadges[2].setAlpha(1f);

						}
						return true;
						}
				};		
		// Sets the starting look from the shared flag, so a rebuilt scene shows the faded button
		// when sound was turned off earlier.
		if (SOUND_ON)
			this.mBadges[2].setAlpha(1f);
		else
			this.mBadges[2].setAlpha(0.7f);
		scene.registerTouchArea(this.mBadges[2]);
		
		//ABOUT BUTTON
		this.mBadges[3] = new Sprite(50, 240, mAbout,this.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(	TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {										
					// About and Help fade and stop the music only on touch-up, unlike New Game and
					// Select Level.
					if (pSceneTouchEvent.isActionUp()){	
						SplashScreen.this.mBadges[3].setAlpha(0.7f);
						 if(SplashScreen.this.mMusic.isPlaying())
					SplashScreen.this.mMusic.stop();						
						 SplashScreen.this.startActivity(new Intent(
								SplashScreen.this.getBaseContext(),
								About.class)); 
						 }	
					return true;
					}					
				};		
		scene.registerTouchArea(this.mBadges[3]);

		
			//FREERUN BUTTON
		this.mBadges[4] = new Sprite(50, 300, mPlaySong,this.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(	TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {										
					// Unlike the other navigation buttons, this one leaves the music playing and
					// does not fade.
					if (pSceneTouchEvent.isActionUp())
					{
					SplashScreen.this.startActivity(new Intent(SplashScreen.this.getBaseContext(),
								FreeRun.class)); 
					}	
					return true;
					}
				};		
		scene.registerTouchArea(this.mBadges[4]);

		//HELP BUTTON
		this.mBadges[5] = new Sprite(50, 360, mHelp,this.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(	TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {										
					if (pSceneTouchEvent.isActionUp()){
						SplashScreen.this.mBadges[5].setAlpha(0.7f);
						 if(SplashScreen.this.mMusic.isPlaying())
					SplashScreen.this.mMusic.stop();						
						 SplashScreen.this.startActivity(new Intent(
								SplashScreen.this.getBaseContext(),
								Help.class)); 
					}	
					return true;
					}
				};		
		scene.registerTouchArea(this.mBadges[5]);
		
		// The buttons were registered as touch areas above but are only drawn once attached here.
		scene.attachChild(this.mBadges[0]);
		scene.attachChild(this.mBadges[1]);
		scene.attachChild(this.mBadges[2]);
		scene.attachChild(this.mBadges[3]);
		scene.attachChild(this.mBadges[4]);
		scene.attachChild(this.mBadges[5]);
		
		//CHARACTER ON MAINMENU BACKGROUND
		AnimatedSprite dancer = new AnimatedSprite(CAMERA_WIDTH
				- this.mPlayerTextureRegion.getWidth() - 30, CAMERA_HEIGHT
				- this.mPlayerTextureRegion.getHeight() - 47,
				this.mPlayerTextureRegion, this.getVertexBufferObjectManager());
		dancer.setScale(1);
		
		scene.attachChild(dancer);
		scene.registerTouchArea(dancer);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Eight 400 ms durations, one per frame 0 to 7, give a 3.2-second loop; the array length
		// must equal the count of frames from first to last tile.
		dancer.animate(new long[] { 400, 400, 400, 400, 400, 400, 400, 400 }, 0,
				7, true);

		return scene;
	}

	public void next() {
		// Wraps forward with modulo; with one row, 0 + 1 = 1 and 1 % 1 = 0, so the index stays 0.
		this.mCurrentEaseFunctionSet++;
		this.mCurrentEaseFunctionSet %= EASEFUNCTIONS.length;

		this.reanimate();
	}

	public void previous() {
		// Java's % can give negatives, so going below zero adds the row count instead; with one
		// row, -1 becomes 0.
		this.mCurrentEaseFunctionSet--;
		if (this.mCurrentEaseFunctionSet < 0)
			this.mCurrentEaseFunctionSet += EASEFUNCTIONS.length;

		this.reanimate();
	}

	private void reanimate() {
		// Modifier changes run on the update thread, the same thread that advances the sprites'
		// modifiers each frame.
		this.runOnUpdateThread(new Runnable() {
			public void run() {

				final IEaseFunction[] currentEaseFunctionsSet = EASEFUNCTIONS[SplashScreen.this.mCurrentEaseFunctionSet];
				final Sprite[] badges = SplashScreen.this.mBadges;
				final String[] labels = { "NEW GAME", "SELECT LEVEL", "SOUND",
						"HELP", "ABOUT", "ABOUT" };
				for (int i = 0; i < 6; i++) {
					final Sprite badge = badges[i];
					// Clearing first stops any earlier move that is still running, so repeated
					// calls do not stack two modifiers on one badge.
					badge.clearEntityModifiers();
					final float y = badge.getY();
					badge.setPosition(0, y);
					// Each badge jumps to x 0, then slides over 5 seconds from x = 800 minus its
					// width to x 50 at a fixed y, eased by column i of the current set. A 200-wide
					// badge, for example, travels from 600 to 50.
					badge.registerEntityModifier(new MoveModifier(5, CAMERA_WIDTH
							- badge.getWidth(), 50, y, y,
							currentEaseFunctionsSet[i]));
				}

			}
		});
	}
	//Pause the music and stop the engine when the activity is paused
	@Override
	protected void onPause() {
		System.out.println("ONPAUSEEE");
		// Only a running engine is paused, so a later onPause after the engine has stopped goes
		// straight to super.onPause.
		if (this.mEngine.isRunning()) {
			System.out.println("ONPAUSEEE1");

			this.mMusic.pause();
			PLAY_MUSIC = true;
			
			// Restores full alpha on badge 4, the free-run button.
			this.mBadges[4].setAlpha(1f);			
			
			this.mEngine.stop();			
		}
		super.onPause();
	}

	// Controlling onkeydown press back
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true without calling super keeps the default back handling from finishing this
		// activity; the home intent sends the user to the launcher instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			return true;
		} else if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			System.out.println("BBBBBBB" + keyCode);

			if (this.mEngine.isRunning()) {
				System.out.println("CCCCCCCC" + keyCode);

				PLAY_MUSIC = true;
				this.mMusic.pause();
				this.mBadges[4].setAlpha(1f);
				
				this.mEngine.stop();
			} else {
				System.out.println("DDDDDDDD" + keyCode);

				this.mEngine.start();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
