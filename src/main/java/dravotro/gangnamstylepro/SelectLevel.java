/*
 * Builds a level-select screen: a 3 by 3 grid of level icons over a background, a star image
 * beside each icon, two looping animated characters and a title strip. There are two pages. The
 * string stored under "LevelLeft" in the "Level" preferences decides which page onCreateScene
 * builds, and tapping an arrow flips that key and starts this activity again, so the other page is
 * built from scratch. onCreateResources picks a locked or unlocked image for each icon from the
 * "Level" preferences, and onCreateScene reads "LevelScore" to choose star images. Those two
 * preference files are the state this screen shares with the level activities it launches.
 * onKeyDown turns most key presses into a pause-and-resume toggle for the engine.
 */
package dravotro.gangnamstylepro;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.iSIOyqeM.STOhUgyC127033.Airpush;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * SimpleBaseGameActivity calls onCreateEngineOptions, then onSetContentView, then
 * onCreateResources, then onCreateScene. So every texture region field below is already filled by
 * the time onCreateScene builds sprites from it.
 */
public class SelectLevel extends SimpleBaseGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 800;
	/**
	 * Size of the camera in scene units, 800 by 480. Every sprite coordinate in this class uses
	 * this space, and so do the 800 by 480 icon atlases, which mirror the screen layout.
	 */
	private static final int CAMERA_HEIGHT = 480;

	// ===========================================================
	// Fields
	// ===========================================================

	private BitmapTextureAtlas mBackgroundTexture;
	/**
	 * Atlas for the title strip that slides to the bottom of the scene. At 480 by 80 it must hold
	 * title_level.png placed at its origin.
	 */
	private BitmapTextureAtlas mBackgroundTextureLevel;
	/**
	 * Full-screen background region. It is attached first in onCreateScene, so it is drawn beneath
	 * every other sprite.
	 */
	private TextureRegion mBackgroundTextureRegion;
	private TextureRegion mBackgroundTextureRegionLevel;

	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;

	private ITextureRegion mParallaxLayerBack;
	private ITextureRegion mParallaxLayerMid;
	private ITextureRegion mParallaxLayerFront;

	/**
	 * Tiled region cut from ani_01_small.png into 4 columns and 2 rows, eight frames in all.
	 * onCreateScene gives it to facesRight, which loops frames 4 to 7.
	 */
	private TiledTextureRegion mPlayerTextureRegionLeft;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayerLeft;

	/**
	 * A second copy of the same eight-frame sheet, in its own atlas. onCreateScene gives it to
	 * facesLeft, which loops frames 0 to 3.
	 */
	private TiledTextureRegion mPlayerTextureRegionRight;
	private BitmapTextureAtlas mBitmapTextureAtlasPlayerRight;

	/**
	 * Atlas for the second page's icons, the fields ending in New. Each icon is copied into the
	 * atlas at the same x, y that its sprite uses on screen, which is why the atlas is exactly
	 * camera-sized.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlasNew;
	/**
	 * Atlas for the first page's icons, laid out on the same grid as mBitmapTextureAtlasNew.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * Icon regions for both pages. For every level after the first, onCreateResources fills the
	 * field with either an unlock or a lock image, so the pixels held here, not the field itself,
	 * show a level's progress.
	 */
	private ITextureRegion mSelectLevelOneNew;
	private ITextureRegion mSelectLevelOne;
	private ITextureRegion mSelectLevelTwoNew;
	private ITextureRegion mSelectLevelTwo;
	private ITextureRegion mSelectLevelThreeNew;
	private ITextureRegion mSelectLevelThree;
	private ITextureRegion mSelectLevelFourNew;
	private ITextureRegion mSelectLevelFour;
	private ITextureRegion mSelectLevelFiveNew;
	private ITextureRegion mSelectLevelFive;
	private ITextureRegion mSelectLevelSixNew;
	private ITextureRegion mSelectLevelSix;
	private TextureRegion mSelectLevelSevenNew;
	private TextureRegion mSelectLevelSeven;
	private TextureRegion mSelectLevelEightNew;
	private TextureRegion mSelectLevelEight;
	private TextureRegion mSelectLevelNineNew;
	private TextureRegion mSelectLevelNine;

	/**
	 * Holds the four star images side by side in 100-unit slots at x 0, 100, 200 and 300 of a 400
	 * by 100 atlas. Each image must therefore fit in 100 by 100.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlasStar;
	/**
	 * Loaded from star_sml_0.png. onCreateScene shows it for a level whose score key is missing,
	 * so the default "1000" comes back, and, for the levels that test for it, when the stored
	 * value is "NotSet".
	 */
	private TextureRegion mLevelStar;
	/**
	 * Regions from star_sml_1, star_sml_2 and star_sml_3. The higher the file number, the lower
	 * the stored score it is shown for.
	 */
	private TextureRegion mLevelStarOne;
	private TextureRegion mLevelStarTwo;
	private TextureRegion mLevelStarThree;

	/**
	 * Both arrow regions share mBitmapTextureAtlasPlayerRight with a copy of the player sheet. The
	 * right arrow is drawn on the first page and the left arrow on the second.
	 */
	private ITextureRegion mSelectArrowLeft;
	private ITextureRegion mSelectArrowRight;
	/**
	 * Scene built and returned by onCreateScene. All sprites, touch areas and entity modifiers in
	 * this class are attached to it.
	 */
	private Scene scene;
	/**
	 * Ad helper constructed in onCreate with this activity as its context.
	 */
	private Airpush airpush;
	Button levelOne, levelTwo, levelThree, levelFour, levelFive, levelSix;
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		
		// The helper is created and its four start calls are made before super.onCreate. In the
		// base game activity, super.onCreate is what creates the engine and calls
		// onSetContentView.
		airpush = new Airpush(this);
		airpush.startSmartWallAd();
		airpush.startDialogAd();
		airpush.startPushNotification(false);
		airpush.startIconAd();
		
		// Because the superclass call comes last, the engine options and content view of this
		// class are set up only after the ad calls above have been issued.
		super.onCreate(pSavedInstanceState);
	
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera spans 0 to 800 across and 0 to 480 down. Positions such as 218, 80 later on
		// are in these units, not device pixels.
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The first argument, true, requests full screen, and LANDSCAPE_FIXED locks the
		// orientation. FillResolutionPolicy stretches the 800 by 480 camera over the whole
		// surface, so it distorts on any display whose aspect ratio differs from 800/480 = 5:3.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), camera);
	}

	@Override
	protected void onSetContentView() {
		// This override replaces the base activity's own view setup. The render surface therefore
		// has to be created here and given the engine as its renderer, or nothing would be drawn.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams;

		// The base class's surface layout params are cast to MarginLayoutParams and copied into
		// FrameLayout params, which is the type the frame layout below expects for its children.
		surfaceViewLayoutParams = new android.widget.FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) SimpleBaseGameActivity.createSurfaceViewLayoutParams());

		// The banner is loaded but never attached to the layout.
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView.loadAd(new AdRequest());

		final android.widget.FrameLayout.LayoutParams adViewLayoutParams = new android.widget.FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);

		// The frame layout fills the window and holds the render surface. Passing it to
		// setContentView with full-parent params makes it the activity's root view.
		final FrameLayout frameLayout = new FrameLayout(this);
		final android.widget.FrameLayout.LayoutParams frameLayoutLayoutParams = new android.widget.FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	protected void onCreateResources() {
		// Every asset name below resolves inside the gangnam/ folder of the app's assets. For
		// example, icon_unlock_10.png is read from gangnam/icon_unlock_10.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gangnam/");
		// BILINEAR filtering smooths the icons when onCreateScene draws them at scale 1.2.
		mBitmapTextureAtlasNew = new BitmapTextureAtlas(getTextureManager(),
				800, 480, TextureOptions.BILINEAR);

		// Level one of the second page has no lock check, so its unlock image is always used.
		this.mSelectLevelOneNew = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlasNew, this,
						"icon_unlock_10.png", 218, 80);

		// For each later level, the value under that level's key in the "Level" preferences picks
		// the image. Only the exact string "Clear" gives the unlock image; a missing key returns
		// "" and gives the lock image. Images sit on a grid with columns 218, 360, 504 and rows
		// 80, 190, 300: level n goes to column (n-1) mod 3 and row (n-1) div 3, so level 5 lands
		// at 360, 190.
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelTwoNew", "")
				.equals("Clear")) {
			this.mSelectLevelTwoNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_unlock_11.png", 360, 80);
		} else
			this.mSelectLevelTwoNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_lock_11.png", 360, 80);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelThreeNew", "")
				.equals("Clear")) {
			this.mSelectLevelThreeNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_unlock_12.png", 504, 80);
		} else
			this.mSelectLevelThreeNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_lock_12.png", 504, 80);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelFourNew", "")
				.equals("Clear")) {
			this.mSelectLevelFourNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_unlock_13.png", 218, 190);
		} else
			this.mSelectLevelFourNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_lock_13.png", 218, 190);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelFiveNew", "")
				.equals("Clear")) {
			this.mSelectLevelFiveNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_unlock_14.png", 360, 190);
		} else
			this.mSelectLevelFiveNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_lock_14.png", 360, 190);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelSixNew", "")
				.equals("Clear")) {
			this.mSelectLevelSixNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_unlock_15.png", 504, 190);
		} else
			this.mSelectLevelSixNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_lock_15.png", 504, 190);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelSevenNew", "")
				.equals("Clear")) {
			this.mSelectLevelSevenNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_unlock_16.png", 218, 300);
		} else
			this.mSelectLevelSevenNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_lock_16.png", 218, 300);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelEightNew", "")
				.equals("Clear")) {
			this.mSelectLevelEightNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_unlock_17.png", 360, 300);
		} else
			this.mSelectLevelEightNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_lock_17.png", 360, 300);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelNineNew", "")
				.equals("Clear")) {
			this.mSelectLevelNineNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_unlock_18.png", 504, 300);
		} else
			this.mSelectLevelNineNew = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlasNew, this,
							"icon_lock_18.png", 504, 300);
		// The lock-or-unlock choice is made here, at resource creation, so each icon shows the
		// preferences as they were when this activity instance was created. A level cleared later
		// shows its new image once the screen is created again, which the arrow handlers do by
		// starting a new instance.
		mBitmapTextureAtlasNew.load();

		// Same layout for the first page. Its keys lack the New suffix, and its icon files are
		// numbered 01 to 09 instead of 10 to 18.
		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 800,
				480, TextureOptions.BILINEAR);

		// Level one of the first page is likewise always drawn unlocked.
		this.mSelectLevelOne = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this, "icon_unlock_01.png",
						218, 80);

		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelTwo", "")
				.equals("Clear")) {
			this.mSelectLevelTwo = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_unlock_02.png", 360, 80);
		} else
			this.mSelectLevelTwo = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_lock_02.png", 360, 80);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelThree", "")
				.equals("Clear")) {
			this.mSelectLevelThree = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_unlock_03.png", 504, 80);
		} else
			this.mSelectLevelThree = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_lock_03.png", 504, 80);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelFour", "")
				.equals("Clear")) {
			this.mSelectLevelFour = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_unlock_04.png", 218, 190);
		} else
			this.mSelectLevelFour = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_lock_04.png", 218, 190);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelFive", "")
				.equals("Clear")) {
			this.mSelectLevelFive = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_unlock_05.png", 360, 190);
		} else
			this.mSelectLevelFive = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_lock_05.png", 360, 190);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelSix", "")
				.equals("Clear")) {
			this.mSelectLevelSix = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_unlock_06.png", 504, 190);
		} else
			this.mSelectLevelSix = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_lock_06.png", 504, 190);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelSeven", "")
				.equals("Clear")) {
			this.mSelectLevelSeven = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_unlock_07.png", 218, 300);
		} else
			this.mSelectLevelSeven = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_lock_07.png", 218, 300);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelEight", "")
				.equals("Clear")) {
			this.mSelectLevelEight = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_unlock_08.png", 360, 300);
		} else
			this.mSelectLevelEight = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_lock_08.png", 360, 300);
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelNine", "")
				.equals("Clear")) {
			this.mSelectLevelNine = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_unlock_09.png", 504, 300);
		} else
			this.mSelectLevelNine = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas, this,
							"icon_lock_09.png", 504, 300);
		mBitmapTextureAtlas.load();

		// The 1024 by 1024 atlas has room for a background larger than the 800 by 480 camera.
		// bg_02.png is placed at the atlas origin, and onCreateScene draws it at 0, 0.
		this.mBackgroundTexture = new BitmapTextureAtlas(getTextureManager(),
				1024, 1024);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this, "bg_02.png",
						0, 0);
		this.mBackgroundTexture.load();

		// title_level.png must fit in 480 by 80. onCreateScene slides it to 172, 392, so a strip
		// the full 480 wide spans x 172 to 652.
		this.mBackgroundTextureLevel = new BitmapTextureAtlas(
				getTextureManager(), 480, 80);
		this.mBackgroundTextureRegionLevel = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBackgroundTextureLevel, this,
						"title_level.png", 0, 0);
		this.mBackgroundTextureLevel.load();

		this.mBitmapTextureAtlasPlayerLeft = new BitmapTextureAtlas(
				getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// createTiledFromAsset splits the image into 4 columns and 2 rows with frames numbered row
		// by row. Frames 0 to 3 are the top row and 4 to 7 the bottom row, which is how the two
		// animate calls in onCreateScene divide them.
		this.mPlayerTextureRegionLeft = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlasPlayerLeft, this,
						"ani_01_small.png", 0, 0, 4, 2);
		this.mBitmapTextureAtlasPlayerLeft.load();

		// This second atlas holds another copy of the sheet plus both arrows, so the single load
		// call below uploads all three images.
		this.mBitmapTextureAtlasPlayerRight = new BitmapTextureAtlas(
				getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.mPlayerTextureRegionRight = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlasPlayerRight,
						this, "ani_01_small.png", 0, 0, 4, 2);
		// arrow_left.png goes to 512, 512 and arrow_right.png to 750, 750 of the 1024 atlas. Each
		// must fit in the space left to the atlas edge: 512 units for the left arrow and 1024 -
		// 750 = 274 units for the right.
		this.mSelectArrowLeft = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasPlayerRight, this,
						"arrow_left.png", 512, 512);
		this.mSelectArrowRight = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasPlayerRight, this,
						"arrow_right.png", 750, 750);
		this.mBitmapTextureAtlasPlayerRight.load();

		this.mBitmapTextureAtlasStar = new BitmapTextureAtlas(getTextureManager(), 400, 100,
				TextureOptions.BILINEAR);
		this.mLevelStar = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasStar, this, "star_sml_0.png", 0, 0);
		this.mLevelStarOne = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasStar, this, "star_sml_1.png", 100, 0);
		this.mLevelStarTwo = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasStar, this, "star_sml_2.png", 200, 0);
		this.mLevelStarThree = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlasStar, this, "star_sml_3.png", 300, 0);
		this.mBitmapTextureAtlasStar.load();

	}

	@Override
	protected Scene onCreateScene() {
		// An FPSLogger update handler on the engine logs frame rates for as long as the engine
		// runs this scene.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		scene = new Scene();
		// The scene's own background colour is not drawn; the bg_02 sprite attached next is the
		// first thing painted each frame.
		scene.setBackgroundEnabled(false);
		scene.attachChild(new Sprite(0, 0, this.mBackgroundTextureRegion,
				this.getVertexBufferObjectManager()));
		int mCurrentEaseFunctionSet = 0;

		// Only row 0 of SplashScreen.EASEFUNCTIONS is taken, and only its element 0 is used. Every
		// MoveModifier below receives that same ease function, so all icons, stars and the title
		// move with one easing curve.
		IEaseFunction[] currentEaseFunctionsSet = SplashScreen.EASEFUNCTIONS[mCurrentEaseFunctionSet];
		float x_left = 0;
		x_left = (CAMERA_WIDTH - this.mSelectLevelOneNew.getWidth()) / 2;
		float y_left = 0;
		y_left = (CAMERA_HEIGHT - this.mSelectLevelOneNew.getHeight()) / 2;
		// While "FirstTime" is empty, "LevelLeft" is set to "InVisible" so the first page is
		// built, and FirstTime is then given a non-empty marker so this block is skipped on later
		// runs. commit writes synchronously, so the value is already stored when the branch below
		// reads LevelLeft.
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("FirstTime", "")
				.equals("")) {
			this
					.getSharedPreferences("Level", MODE_PRIVATE)
					.edit()
					.putString("LevelLeft", "InVisible")
					.commit();
			// The marker's content is never read anywhere in this class. Only whether FirstTime is
			// empty matters.
			this
					.getSharedPreferences("Level", MODE_PRIVATE)
					.edit()
					.putString("FirstTime", "ASD")
					.commit();
		}
		// The value "InVisible" builds the first page: a right arrow plus the nine icons without
		// the New suffix. The value "Visible" builds the second page in the else-if further down.
		// Any other value matches neither branch, leaving only the background, the two characters
		// and the title.
		if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelLeft", "")
				.equals("InVisible")) {
			// The right arrow sits at 606, 203, to the right of the icon grid whose last column
			// starts at 504. Tapping it leads to the second page.
			Sprite arrowRight = new Sprite(606, 203, mSelectArrowRight,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// LevelLeft becomes "Visible" on every touch event the arrow receives, down
					// and move as well as up, but a new activity is started only on release. The
					// new instance reads the key in onCreateScene and builds the second page; this
					// instance is not finished here.
					SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.edit()
							.putString("LevelLeft", "Visible")
							.commit();
					if (pSceneTouchEvent.isActionUp()) {
						startActivity(new Intent(
								SelectLevel.this.getBaseContext(),
								SelectLevel.class));
					}
					// Returning true marks the event as consumed, so the scene stops offering it
					// to other touch areas.
					return true;
				}
			};
			// Both steps are needed: registerTouchArea makes onAreaTouched fire, while attachChild
			// only makes the sprite drawn.
			scene.registerTouchArea(arrowRight);
			scene.attachChild(arrowRight);

			// Level one's icon launches MainActivity on release with no unlock check, matching its
			// always-unlocked image.
			Sprite faceOne = new Sprite(218, 80, mSelectLevelOne,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionUp()) {
						startActivity(new Intent(
								SelectLevel.this.getBaseContext(),
								MainActivity.class));
					}
					return true;
				}
			};
			scene.registerTouchArea(faceOne);
			// With binding on action down, later move and up events go to the area that received
			// the down. A finger that drifts off an icon still delivers its release to that icon.
			// The flag is scene-wide, so the repeated calls below store the same value again.
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			// Scale 1.2 enlarges each icon by a fifth. Its star sprite gets the same scale so the
			// pair stays matched.
			faceOne.setScale(1.2f);
			scene.attachChild(faceOne);
			// The modifier runs for 2 seconds, moving x from 0 to 218 and y from 0 to 80. Every
			// icon therefore starts at the scene origin and slides to its grid cell when the scene
			// first updates.
			faceOne.registerEntityModifier(new MoveModifier(2, 0, 218, 0, 80,
					currentEaseFunctionsSet[0]));
			// The star is chosen from the string under "One" in "LevelScore", parsed as a double,
			// and a lower value earns more stars. For this level: below 8.7 gives the three-star
			// image, above 8.7 and below 12 gives two, and 12 or more gives one. Example: "10.5"
			// fails the first test, passes the second and shows mLevelStarTwo.
			if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("One", "1000")) < 8.7) {
				// Each star sprite sits 9 or 10 units right of its icon at the same y. Because it
				// is attached after the icon, it is drawn on top of it.
				Sprite faceThreeStar1 = new Sprite(227, 80,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 80, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("One", "1000")) > 8.7
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"One", "1000")) < 12) {
				Sprite faceTwoStar1 = new Sprite(227, 80,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 80, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("One", "1000")) >= 12
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"One", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(227, 80,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 80, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("One", "1000").equals("1000")) {
				// This branch handles the default "1000". It parses to 1000.0, fails the first two
				// tests, and is kept out of the one-star branch by that branch's string check, so
				// an unplayed level shows star_sml_0.
				Sprite faceNoStar1 = new Sprite(227, 80,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 80, currentEaseFunctionsSet[0]));
			}

			// The handler re-reads "LevelTwo" at touch time and opens LevelTwoActivity only when
			// the value is "Clear" and the touch is a release. Taps on a locked icon still return
			// true, so they are consumed and nothing beneath reacts.
			Sprite faceTwo = new Sprite(360, 80, mSelectLevelTwo,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelTwo", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									LevelTwoActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceTwo);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceTwo.setScale(1.2f);
			scene.attachChild(faceTwo);
			faceTwo.registerEntityModifier(new MoveModifier(2, 0, 360, 0, 80,
					currentEaseFunctionsSet[0]));

			// Same four-way choice for level two, at 370, 80. Double.parseDouble throws
			// NumberFormatException on any non-numeric string, and this chain has no "NotSet"
			// test, so the value stored under "Two" must be numeric when this screen is built.
			if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Two", "1000")) < 8.7) {
				Sprite faceThreeStar1 = new Sprite(370, 80,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 80, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Two", "1000")) > 8.7
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Two", "1000")) < 12) {
				Sprite faceTwoStar1 = new Sprite(370, 80,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 80, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Two", "1000")) >= 12
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Two", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(370, 80,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 80, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Two", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(370, 80,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 80, currentEaseFunctionsSet[0]));
			}
			// Level three closes the first row at x 504; its handler checks "LevelThree" before
			// opening LevelThreeActivity.
			Sprite faceThree = new Sprite(504, 80, mSelectLevelThree,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelThree", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									LevelThreeActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceThree);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceThree.setScale(1.2f);
			// Here the modifier is registered before attachChild. A modifier only advances when
			// the entity is updated as part of the scene, so this order animates the same way as
			// the reverse.
			faceThree.registerEntityModifier(new MoveModifier(2, 0, 504, 0, 80,
					currentEaseFunctionsSet[0]));
			scene.attachChild(faceThree);

			if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Three", "1000")) < 8.7) {
				Sprite faceThreeStar1 = new Sprite(514, 80,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 80, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Three", "1000")) > 8.7
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Three", "1000")) < 12) {
				Sprite faceTwoStar1 = new Sprite(514, 80,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 80, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Three", "1000")) >= 12
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Three", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(514, 80,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 80, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Three", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(514, 80,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 80, currentEaseFunctionsSet[0]));
			}
			// Level four opens the second row at y 190. Its star goes to 227, 190, the same column
			// offset used on every row.
			Sprite faceFour = new Sprite(218, 190, mSelectLevelFour,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelFour", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									LevelFourActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceFour);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceFour.setScale(1.2f);
			faceFour.registerEntityModifier(new MoveModifier(2, 0, 218, 0, 190,
					currentEaseFunctionsSet[0]));
			scene.attachChild(faceFour);

			// Level four's stars use the same 8.7 and 12 bounds as levels one to three and parse
			// the value directly.
			if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Four", "1000")) < 8.7) {
				Sprite faceThreeStar1 = new Sprite(227, 190,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Four", "1000")) > 8.7
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Four", "1000")) < 12) {
				Sprite faceTwoStar1 = new Sprite(227, 190,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Four", "1000")) >= 12
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Four", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(227, 190,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 190, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Four", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(227, 190,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 190, currentEaseFunctionsSet[0]));
			}
			// Level five's handler checks "LevelFive" before opening LevelFiveActivity.
			Sprite faceFive = new Sprite(360, 190, mSelectLevelFive,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelFive", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									LevelFiveActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceFive);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceFive.setScale(1.2f);
			faceFive.registerEntityModifier(new MoveModifier(2, 0, 360, 0, 190,
					currentEaseFunctionsSet[0]));
			scene.attachChild(faceFive);

			// Level five first tests for the literal "NotSet" and shows the empty star for it, so
			// that value is never parsed. It then uses wider bounds: below 15 three stars, above
			// 15 and below 25 two, 25 or more one. Example: "20" gives two stars and "30" gives
			// one.
			if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Five", "1000").equals("NotSet")) {
				Sprite faceNoStar1 = new Sprite(370, 190,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 370,
						0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Five", "1000")) < 15) {
				Sprite faceThreeStar1 = new Sprite(370, 190,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Five", "1000")) > 15
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Five", "1000")) < 25) {
				Sprite faceTwoStar1 = new Sprite(370, 190,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Five", "1000")) >= 25
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Five", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(370, 190,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 190, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Five", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(370, 190,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 370,
						0, 190, currentEaseFunctionsSet[0]));
			}
			// Level six ends the middle row at 504, 190 and is gated by "LevelSix".
			Sprite faceSix = new Sprite(504, 190, mSelectLevelSix,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelSix", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									LevelSixActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceSix);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceSix.setScale(1.2f);
			faceSix.registerEntityModifier(new MoveModifier(2, 0, 504, 0, 190,
					currentEaseFunctionsSet[0]));
			scene.attachChild(faceSix);

			// Level six checks "NotSet" first, like level five, then returns to the 8.7 and 12
			// bounds of the first row. Example: "9" shows two stars.
			if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Six", "1000").equals("NotSet")) {
				Sprite faceNoStar1 = new Sprite(514, 190,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 514,
						0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Six", "1000")) < 8.7) {
				Sprite faceThreeStar1 = new Sprite(514, 190,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Six", "1000")) > 8.7
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Six", "1000")) < 12) {
				Sprite faceTwoStar1 = new Sprite(514, 190,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Six", "1000")) >= 12
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Six", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(514, 190,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 190, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Six", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(514, 190,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 514,
						0, 190, currentEaseFunctionsSet[0]));
			}
			// Level seven starts the bottom row at 218, 300; the modifier is registered before
			// setScale, which has no effect on the result.
			Sprite faceSeven = new Sprite(218, 300, mSelectLevelSeven,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelSeven", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									LevelSevenActivity.class));
						}
					}
					return true;
				}

			};
			scene.registerTouchArea(faceSeven);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceSeven.registerEntityModifier(new MoveModifier(2, 0, 218, 0,
					300, currentEaseFunctionsSet[0]));
			faceSeven.setScale(1.2f);
			scene.attachChild(faceSeven);

			// The bottom row, levels seven to nine, uses bounds 13 and 20, with a "NotSet" test
			// first here. Example: "13.5" is above 13 and below 20, so two stars; "25" is 20 or
			// more and not "1000", so one star.
			if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Seven", "1000").equals("NotSet")) {
				Sprite faceNoStar1 = new Sprite(227, 300,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 227,
						0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Seven", "1000")) < 13) {
				Sprite faceThreeStar1 = new Sprite(227, 300,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Seven", "1000")) > 13
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Seven", "1000")) < 20) {
				Sprite faceTwoStar1 = new Sprite(227, 300,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Seven", "1000")) >= 20
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Seven", "1000").equals("1000")
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Seven", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(227, 300,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 300, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Seven", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(227, 300,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 300, currentEaseFunctionsSet[0]));
			}
			Sprite faceEight = new Sprite(360, 300, mSelectLevelEight,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelEight", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									LevelEightActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceEight);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceEight.setScale(1.2f);
			faceEight.registerEntityModifier(new MoveModifier(2, 0, 360, 0,
					300, currentEaseFunctionsSet[0]));
			scene.attachChild(faceEight);

			// Level eight has no "NotSet" test and parses the stored "Eight" value straight away,
			// with the bottom-row bounds 13 and 20.
			if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Eight", "1000")) < 13) {
				Sprite faceThreeStar1 = new Sprite(370, 300,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Eight", "1000")) > 13
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Eight", "1000")) < 20) {
				Sprite faceTwoStar1 = new Sprite(370, 300,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Eight", "1000")) >= 20
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Eight", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(370, 300,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 300, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Eight", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(370, 300,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 300, currentEaseFunctionsSet[0]));
			}
			// Level nine, at 504, 300, is the last icon on the first page and is gated by
			// "LevelNine".
			Sprite faceNine = new Sprite(504, 300, mSelectLevelNine,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelNine", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									LevelNineActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceNine);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceNine.setScale(1.2f);
			faceNine.registerEntityModifier(new MoveModifier(2, 0, 504, 0, 300,
					currentEaseFunctionsSet[0]));
			scene.attachChild(faceNine);

			// Prints the raw stored "Nine" value to standard output before it is classified.
			System.out.println("getSharedPreferences"
					+ this.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
							"Nine", "1000"));
			// Level nine follows level seven: "NotSet" first, then below 13 three stars, above 13
			// and below 20 two, 20 or more one, and the default "1000" falls through to the empty
			// star.
			if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Nine", "1000").equals("NotSet")) {
				Sprite faceNoStar1 = new Sprite(514, 300,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 514,
						0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Nine", "1000")) < 13) {

				Sprite faceThreeStar1 = new Sprite(514, 300,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Nine", "1000")) > 13
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Nine", "1000")) < 20) {

				Sprite faceTwoStar1 = new Sprite(514, 300,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Nine", "1000")) >= 20
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Nine", "1000").equals("1000")
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"Nine", "1000").equals("1000")) {

				Sprite faceOneStar1 = new Sprite(514, 300,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 300, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("Nine", "1000").equals("1000")) {

				Sprite faceNoStar1 = new Sprite(514, 300,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 514,
						0, 300, currentEaseFunctionsSet[0]));
			}
		}

		else if (this
				.getSharedPreferences("Level", MODE_PRIVATE)
				.getString("LevelLeft", "")
				.equals("Visible")) {

			// Second page: a left arrow at 158, 203, to the left of the grid's first column at
			// 218, mirroring the right arrow at 606, 203 on the first page.
			Sprite arrowLeft = new Sprite(158, 203, mSelectArrowLeft,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// LevelLeft goes back to "InVisible" on any touch the arrow receives, and the
					// activity is restarted on release, so the new instance builds the first page.
					SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.edit()
							.putString("LevelLeft", "InVisible")
							.commit();
					if (pSceneTouchEvent.isActionUp()) {
						startActivity(new Intent(
								SelectLevel.this.getBaseContext(),
								SelectLevel.class));
					}
					return true;
				}
			};
			scene.registerTouchArea(arrowLeft);
			scene.attachChild(arrowLeft);
			// Second-page level one opens CopyOfMainActivity on release with no unlock check. From
			// here on, the grid positions, star offsets and slide-in animation repeat the first
			// page, but every preference key carries the New suffix.
			Sprite faceOneNew = new Sprite(218, 80, mSelectLevelOneNew,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionUp()) {
						startActivity(new Intent(
								SelectLevel.this.getBaseContext(),
								CopyOfMainActivity.class));
					}
					return true;
				}
			};
			scene.registerTouchArea(faceOneNew);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceOneNew.setScale(1.2f);
			scene.attachChild(faceOneNew);
			faceOneNew.registerEntityModifier(new MoveModifier(2, 0, 218, 0,
					80, currentEaseFunctionsSet[0]));
			// Stars for this page read keys such as "OneNew" in "LevelScore". Each level uses the
			// same bounds as its first-page counterpart, 8.7 and 12 here, and a missing key again
			// yields the empty star through the "1000" default.
			if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("OneNew", "1000")) < 8.7) {
				Sprite faceThreeStar1 = new Sprite(227, 80,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 80, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("OneNew", "1000")) > 8.7
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"OneNew", "1000")) < 12) {
				Sprite faceTwoStar1 = new Sprite(227, 80,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 80, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("OneNew", "1000")) >= 12
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"OneNew", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(227, 80,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 80, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("OneNew", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(227, 80,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 80, currentEaseFunctionsSet[0]));
			}
			// The touch-time check reads "LevelTwoNew", the same key that chose this icon's lock
			// or unlock image in onCreateResources.
			Sprite faceTwoNew = new Sprite(360, 80, mSelectLevelTwoNew,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelTwoNew", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									CopyOfLevelTwoActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceTwoNew);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceTwoNew.setScale(1.2f);
			scene.attachChild(faceTwoNew);
			faceTwoNew.registerEntityModifier(new MoveModifier(2, 0, 360, 0,
					80, currentEaseFunctionsSet[0]));

			// "TwoNew" has no "NotSet" test, so its stored value must parse as a number, as with
			// "Two" on the first page.
			if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("TwoNew", "1000")) < 8.7) {
				Sprite faceThreeStar1 = new Sprite(370, 80,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 80, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("TwoNew", "1000")) > 8.7
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"TwoNew", "1000")) < 12) {
				Sprite faceTwoStar1 = new Sprite(370, 80,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 80, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("TwoNew", "1000")) >= 12
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"TwoNew", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(370, 80,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 80, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("TwoNew", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(370, 80,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 80, currentEaseFunctionsSet[0]));
			}
			// Opens CopyOfLevelThreeActivity on release only while "LevelThreeNew" holds "Clear";
			// locked taps are consumed and ignored.
			Sprite faceThreeNew = new Sprite(504, 80, mSelectLevelThreeNew,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelThreeNew", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									CopyOfLevelThreeActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceThreeNew);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceThreeNew.setScale(1.2f);
			faceThreeNew.registerEntityModifier(new MoveModifier(2, 0, 504, 0,
					80, currentEaseFunctionsSet[0]));
			scene.attachChild(faceThreeNew);

			// "ThreeNew" is classified with the 8.7 and 12 bounds; for example "7" gives the
			// three-star image at 514, 80.
			if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("ThreeNew", "1000")) < 8.7) {
				Sprite faceThreeStar1 = new Sprite(514, 80,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 80, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("ThreeNew", "1000")) > 8.7
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"ThreeNew", "1000")) < 12) {
				Sprite faceTwoStar1 = new Sprite(514, 80,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 80, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("ThreeNew", "1000")) >= 12
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"ThreeNew", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(514, 80,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 80, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("ThreeNew", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(514, 80,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 80, currentEaseFunctionsSet[0]));
			}
			// First icon of the second page's middle row, gated by "LevelFourNew" and opening
			// CopyOfLevelFourActivity.
			Sprite faceFourNew = new Sprite(218, 190, mSelectLevelFourNew,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelFourNew", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									CopyOfLevelFourActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceFourNew);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceFourNew.setScale(1.2f);
			faceFourNew.registerEntityModifier(new MoveModifier(2, 0, 218, 0,
					190, currentEaseFunctionsSet[0]));
			scene.attachChild(faceFourNew);

			// "FourNew" parses directly with bounds 8.7 and 12, matching level four.
			if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("FourNew", "1000")) < 8.7) {
				Sprite faceThreeStar1 = new Sprite(227, 190,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("FourNew", "1000")) > 8.7
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"FourNew", "1000")) < 12) {
				Sprite faceTwoStar1 = new Sprite(227, 190,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("FourNew", "1000")) >= 12
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"FourNew", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(227, 190,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 190, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("FourNew", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(227, 190,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 190, currentEaseFunctionsSet[0]));
			}
			// Centre icon of the grid, gated by "LevelFiveNew" and opening
			// CopyOfLevelFiveActivity.
			Sprite faceFiveNew = new Sprite(360, 190, mSelectLevelFiveNew,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelFiveNew", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									CopyOfLevelFiveActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceFiveNew);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceFiveNew.setScale(1.2f);
			faceFiveNew.registerEntityModifier(new MoveModifier(2, 0, 360, 0,
					190, currentEaseFunctionsSet[0]));
			scene.attachChild(faceFiveNew);

			// "FiveNew" follows level five: "NotSet" first, then bounds 15 and 25. Example: "24.9"
			// is above 15 and below 25, so two stars.
			if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("FiveNew", "1000").equals("NotSet")) {
				Sprite faceNoStar1 = new Sprite(370, 190,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 370,
						0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("FiveNew", "1000")) < 15) {
				Sprite faceThreeStar1 = new Sprite(370, 190,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("FiveNew", "1000")) > 15
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"FiveNew", "1000")) < 25) {
				Sprite faceTwoStar1 = new Sprite(370, 190,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("FiveNew", "1000")) >= 25
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"FiveNew", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(370, 190,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 190, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("FiveNew", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(370, 190,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 370,
						0, 190, currentEaseFunctionsSet[0]));
			}
			// Gated by "LevelSixNew" and opening CopyOfLevelSixActivity.
			Sprite faceSixNew = new Sprite(504, 190, mSelectLevelSixNew,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelSixNew", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									CopyOfLevelSixActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceSixNew);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceSixNew.setScale(1.2f);
			faceSixNew.registerEntityModifier(new MoveModifier(2, 0, 504, 0,
					190, currentEaseFunctionsSet[0]));
			scene.attachChild(faceSixNew);

			// "SixNew" checks "NotSet" first and then uses 8.7 and 12, as level six does.
			if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("SixNew", "1000").equals("NotSet")) {
				Sprite faceNoStar1 = new Sprite(514, 190,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 514,
						0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("SixNew", "1000")) < 8.7) {
				Sprite faceThreeStar1 = new Sprite(514, 190,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("SixNew", "1000")) > 8.7
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"SixNew", "1000")) < 12) {
				Sprite faceTwoStar1 = new Sprite(514, 190,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 190, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("SixNew", "1000")) >= 12
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"SixNew", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(514, 190,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 190, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("SixNew", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(514, 190,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 514,
						0, 190, currentEaseFunctionsSet[0]));
			}
			// Bottom row of the second page begins here, gated by "LevelSevenNew".
			Sprite faceSevenNew = new Sprite(218, 300, mSelectLevelSevenNew,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelSevenNew", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									CopyOfLevelSevenActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceSevenNew);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceSevenNew.registerEntityModifier(new MoveModifier(2, 0, 218, 0,
					300, currentEaseFunctionsSet[0]));
			faceSevenNew.setScale(1.2f);
			scene.attachChild(faceSevenNew);

			// "SevenNew" uses the bottom-row bounds 13 and 20 after the "NotSet" test. Example:
			// "12" is below 13, so three stars.
			if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("SevenNew", "1000").equals("NotSet")) {
				Sprite faceNoStar1 = new Sprite(227, 300,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 227,
						0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("SevenNew", "1000")) < 13) {
				Sprite faceThreeStar1 = new Sprite(227, 300,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("SevenNew", "1000")) > 13
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"SevenNew", "1000")) < 20) {
				Sprite faceTwoStar1 = new Sprite(227, 300,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("SevenNew", "1000")) >= 20
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"SevenNew", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(227, 300,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 300, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("SevenNew", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(227, 300,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0,
						227, 0, 300, currentEaseFunctionsSet[0]));
			}
			// Gated by "LevelEightNew" and opening CopyOfLevelEightActivity.
			Sprite faceEightNew = new Sprite(360, 300, mSelectLevelEightNew,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelEightNew", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									CopyOfLevelEightActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceEightNew);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceEightNew.setScale(1.2f);
			faceEightNew.registerEntityModifier(new MoveModifier(2, 0, 360, 0,
					300, currentEaseFunctionsSet[0]));
			scene.attachChild(faceEightNew);

			// "EightNew" has no "NotSet" test and parses straight away, with bounds 13 and 20.
			if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("EightNew", "1000")) < 13) {
				Sprite faceThreeStar1 = new Sprite(370, 300,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("EightNew", "1000")) > 13
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"EightNew", "1000")) < 20) {
				Sprite faceTwoStar1 = new Sprite(370, 300,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("EightNew", "1000")) >= 20
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"EightNew", "1000").equals("1000")) {
				Sprite faceOneStar1 = new Sprite(370, 300,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 300, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("EightNew", "1000").equals("1000")) {
				Sprite faceNoStar1 = new Sprite(370, 300,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0,
						370, 0, 300, currentEaseFunctionsSet[0]));
			}
			// Last icon of the second page, gated by "LevelNineNew" and opening
			// CopyOfLevelNineActivity.
			Sprite faceNineNew = new Sprite(504, 300, mSelectLevelNineNew,
					this.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (SelectLevel.this
							.getSharedPreferences("Level", MODE_PRIVATE)
							.getString("LevelNineNew", "")
							.equals("Clear")) {
						if (pSceneTouchEvent.isActionUp()) {
							startActivity(new Intent(
									SelectLevel.this.getBaseContext(),
									CopyOfLevelNineActivity.class));
						}
					}
					return true;
				}
			};
			scene.registerTouchArea(faceNineNew);
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			faceNineNew.setScale(1.2f);
			faceNineNew.registerEntityModifier(new MoveModifier(2, 0, 504, 0,
					300, currentEaseFunctionsSet[0]));
			scene.attachChild(faceNineNew);

			// Prints the raw stored "NineNew" value to standard output before it is classified.
			System.out.println("getSharedPreferences"
					+ this.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
							"NineNew", "1000"));
			// "NineNew" follows the level-nine rules: "NotSet" first, then 13 and 20, with the
			// "1000" default giving the empty star.
			if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("NineNew", "1000").equals("NotSet")) {
				Sprite faceNoStar1 = new Sprite(514, 300,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 514,
						0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("NineNew", "1000")) < 13) {

				Sprite faceThreeStar1 = new Sprite(514, 300,
						mLevelStarThree, this.getVertexBufferObjectManager());
				faceThreeStar1.setScale(1.2f);
				scene.attachChild(faceThreeStar1);
				faceThreeStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("NineNew", "1000")) > 13
					&& Double.parseDouble(this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"NineNew", "1000")) < 20) {

				Sprite faceTwoStar1 = new Sprite(514, 300,
						mLevelStarTwo, this.getVertexBufferObjectManager());
				faceTwoStar1.setScale(1.2f);
				scene.attachChild(faceTwoStar1);
				faceTwoStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 300, currentEaseFunctionsSet[0]));
			} else if (Double.parseDouble(this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("NineNew", "1000")) >= 20
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"NineNew", "1000").equals("1000")
					&& !this
							.getSharedPreferences("LevelScore", MODE_PRIVATE).getString(
									"NineNew", "1000").equals("1000")) {

				Sprite faceOneStar1 = new Sprite(514, 300,
						mLevelStarOne, this.getVertexBufferObjectManager());
				faceOneStar1.setScale(1.2f);
				scene.attachChild(faceOneStar1);
				faceOneStar1.registerEntityModifier(new MoveModifier(2, 0,
						514, 0, 300, currentEaseFunctionsSet[0]));
			} else if (this
					.getSharedPreferences("LevelScore", MODE_PRIVATE)
					.getString("NineNew", "1000").equals("1000")) {

				Sprite faceNoStar1 = new Sprite(514, 300,
						mLevelStar, this.getVertexBufferObjectManager());
				faceNoStar1.setScale(1.2f);
				scene.attachChild(faceNoStar1);
				faceNoStar1.registerEntityModifier(new MoveModifier(2, 0, 514,
						0, 300, currentEaseFunctionsSet[0]));
			}
		}
		// facesLeft is drawn from mPlayerTextureRegionRight. It sits 40 units from the left edge,
		// with y = 480 - region height - 30 so its bottom is 30 units above the screen's. It is
		// created after both page branches, so it appears on either page and is drawn over the
		// icons.
		final AnimatedSprite facesLeft = new AnimatedSprite(
				40,
				CAMERA_HEIGHT - this.mPlayerTextureRegionRight.getHeight()
						- 30, this.mPlayerTextureRegionRight,
				this.getVertexBufferObjectManager());
		facesLeft.setScale(1);
		// Attached after the page content, so the characters are drawn above any icon or star they
		// overlap.
		scene.attachChild(facesLeft);

		scene.registerTouchArea(facesLeft);
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		// animate takes one duration per frame, here four frames of 400 ms covering frames 0 to 3
		// and looping. One cycle therefore lasts 4 x 400 = 1600 ms.
		facesLeft.animate(new long[] { 400, 400, 400, 400 }, 0, 3, true);

		// facesRight mirrors facesLeft. x = 800 - region width - 40 keeps the same 40-unit margin
		// from the right edge, and y uses the same 30-unit bottom margin.
		final AnimatedSprite facesRight = new AnimatedSprite(
				CAMERA_WIDTH - this.mPlayerTextureRegionLeft.getWidth() - 40,
				CAMERA_HEIGHT - this.mPlayerTextureRegionLeft.getHeight() - 30,
				this.mPlayerTextureRegionLeft,
				this.getVertexBufferObjectManager());
		facesRight.setScale(1);
		scene.attachChild(facesRight);

		scene.registerTouchArea(facesRight);
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		// Plays frames 4 to 7, the sheet's second row, at the same 1.6 s per cycle.
		facesRight.animate(new long[] { 400, 400, 400, 400 }, 4, 7, true);

		// The title strip slides from 0, 0 to 172, 392 over the same 2 seconds as the icons.
		// Attached last, it is drawn above everything else.
		Sprite level = new Sprite(172, 392, mBackgroundTextureRegionLevel,
				this.getVertexBufferObjectManager());
		scene.attachChild(level);
		level.registerEntityModifier(new MoveModifier(2, 0, 172, 0, 392,
				currentEaseFunctionsSet[0]));
		// The engine shows this returned scene; the scene field holds the same reference.
		return scene;
	}

	  /**
	   * Back hides the app's task, while most other keys pause or resume the engine before the
	   * default handling runs.
	   */
	  @Override
	    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
	    	boolean handled = true;

	        // Back does not finish this activity. moveTaskToBack(true) sends the whole task to the
	        // background, and handled stays true, so the superclass never sees the back key.
	        if(pKeyCode == KeyEvent.KEYCODE_BACK) {
	        	moveTaskToBack(true);
	        }
	        else {
	            // The framework calls onKeyDown for key-down events, so the action test normally
	            // holds. In practice, any key other than back and the three volume keys reaches
	            // the toggle below.
	            if(pKeyCode == KeyEvent.KEYCODE_MENU || pEvent.getAction() == KeyEvent.ACTION_DOWN || pEvent.getAction() == MotionEvent.ACTION_CANCEL) { 
	                System.out.println("BBBBBBB" + pKeyCode);
	                // Volume keys do not pause or resume the engine.
	                if(pKeyCode!=KeyEvent.KEYCODE_VOLUME_DOWN&&pKeyCode!=KeyEvent.KEYCODE_VOLUME_MUTE&&pKeyCode!=KeyEvent.KEYCODE_VOLUME_UP)
					if(this.mEngine.isRunning()){
						// A running engine is stopped, which halts updates so modifiers and
						// animations freeze; a stopped engine is started again. Pressing the same
						// key twice therefore pauses and then resumes the scene.
						System.out.println("CCCCCCCC" + pKeyCode);
						this.mEngine.stop();
					} else {
						System.out.println("DDDDDDDD" + pKeyCode);
						this.mEngine.start();
					}
	            }
	            // Every non-back key, volume keys included, is still passed to super.onKeyDown,
	            // and its result becomes the return value.
	            handled = super.onKeyDown(pKeyCode, pEvent);
	        }
	        return handled;
	    }

}
