/*
 * Shows a level-selection screen: a background image and six enlarged, touchable sprites, one for
 * each level. Touching the first sprite starts MainActivity. Each of the other five reads its own
 * key (LevelTwo to LevelSix) from the private "Level" preferences. It starts its level activity
 * only when the stored value is "Clear" and otherwise shows a "Locked" toast. onCreateResources
 * loads the atlases that onCreateScene then cuts its sprites from, and the back key sends the task
 * to the background instead of closing the screen.
 */
package dravotro.gangnamstylepro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Toast;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class SelectLevel1 extends SimpleBaseGameActivity{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 720;
	/**
	 * The scene is 720 units wide by 480 high, and every sprite position below is computed from
	 * these two sizes.
	 */
	private static final int CAMERA_HEIGHT = 480;



	Button levelOne,levelTwo,levelThree,levelFour,levelFive,levelSix;
	private BitmapTextureAtlas mBitmapTextureAtlas,mAutoParallaxBackgroundTexture;
	/**
	 * All six level regions are cut from the same image at the same atlas spot, so every level
	 * sprite looks identical and only its position tells them apart.
	 */
	private ITextureRegion mParallaxLayerMid,mParallaxLayerFront,mParallaxLayerBack,mSelectLevelOne,mSelectLevelTwo,mSelectLevelThree,mSelectLevelFour,mSelectLevelFive,mSelectLevelSix;


	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);
	}


	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");      


		// A 256×128 atlas holds face_box.png at (0,0). Each of the six calls creates a region over
		// those same pixels.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);

		this.mSelectLevelOne = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "face_box.png", 0, 0);
		this.mSelectLevelTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "face_box.png", 0, 0);
		this.mSelectLevelThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "face_box.png", 0, 0);
		this.mSelectLevelFour = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "face_box.png", 0, 0);
		this.mSelectLevelFive = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "face_box.png", 0, 0);
		this.mSelectLevelSix = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "face_box.png", 0, 0);
		this.mBitmapTextureAtlas.load();


		// Three images are stacked in one atlas at y = 0, 188 and 669. An image taller than the
		// gap to the next offset would overlap it.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		this.mParallaxLayerFront =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "parallax_background_layer_front.png", 0, 0);
		this.mParallaxLayerBack =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "gangnamsplash.jpeg", 0, 188); 
		this.mParallaxLayerMid=  BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "parallax_background_layer_mid.png", 0, 669); 
		this.mAutoParallaxBackgroundTexture.load();        


	}

	@Override
	protected Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		final Scene scene = new Scene();

		// The arguments are black as the clear color and a change rate of 5 per second. The only
		// layer has parallax factor 0.0, so it does not scroll.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// Setting y to CAMERA_HEIGHT minus the image height lines the image's bottom up with the
		// screen's bottom. For example, a 300-unit-tall image sits at y = 180.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT-this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack, vertexBufferObjectManager)));     
		scene.setBackground(autoParallaxBackground); 


		// baseX and baseY would centre one face_box region on screen, and every sprite is offset
		// from that point. For example, a 32-wide region gives baseX = (720 − 32) / 2 = 344.
		float baseX = (CAMERA_WIDTH - mSelectLevelOne.getWidth())/2;
		float baseY = (CAMERA_HEIGHT - mSelectLevelOne.getHeight())/2;

		final Sprite levelOne = new Sprite(baseX + 170, baseY+170, this.mSelectLevelOne, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				Intent i = new Intent(SelectLevel1.this.getBaseContext(), MainActivity.class);
				// Only the up event starts the level, so a tap opens it once.
				if (pSceneTouchEvent.isActionUp()) {
					startActivity(i);
				}
				// Returning true consumes down, move and up events alike, so no touch area
				// underneath this sprite receives them.
				return true;
			}
		};
		scene.registerTouchArea(levelOne);
		// With binding on, move and up events go to the sprite that took the down event even after
		// the finger leaves it, so a drag that ends elsewhere still counts as an up on that
		// sprite.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Scale 2 doubles the drawn size around the sprite's centre, and touch hits are tested
		// against the scaled area.
		levelOne.setScale(2);
		scene.attachChild(levelOne);


		// Offsets 10, 90 and 170 form a grid. Level two is top-left, three top-middle, four
		// top-right, five middle-left, six bottom-left and one bottom-right.
		final Sprite levelTwo = new Sprite(baseX + 10, baseY+ 10, this.mSelectLevelTwo, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// The preference is read again on every touch event, so a level cleared elsewhere
				// unlocks without rebuilding the scene. A missing key returns "", which is not
				// "Clear", so the level stays locked.
				SharedPreferences preferences = getSharedPreferences("Level", MODE_PRIVATE);
				final String levelState = preferences.getString("LevelTwo", ""); 


				// Only the up event acts, so a tap opens the level, or shows the toast, once.
				if (pSceneTouchEvent.isActionUp())
				if (levelState.equals("Clear"))
				{
					startActivity(new Intent(SelectLevel1.this.getBaseContext(), LevelTwoActivity.class));

				}else
				{
					// AndEngine handles touch events on its update thread, so the toast is posted
					// to the UI thread, where toasts must be shown.
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SelectLevel1.this.getBaseContext(), "Locked", Toast.LENGTH_SHORT).show();


						}
					});




				} 
				return true;
			}
		};
		scene.registerTouchArea(levelTwo);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		levelTwo.setScale(2);
		scene.attachChild(levelTwo);


		final Sprite levelThree = new Sprite(baseX + 90, baseY+ 10, this.mSelectLevelThree, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				SharedPreferences preferences = getSharedPreferences("Level", MODE_PRIVATE);
				final String levelState = preferences.getString("LevelThree", ""); 


				// The else pairs with the inner if, so down and move events do nothing and only an
				// up on a locked level shows the toast.
				if (pSceneTouchEvent.isActionUp())
				if (levelState.equals("Clear"))
				{
					startActivity(new Intent(SelectLevel1.this.getBaseContext(), LevelThreeActivity.class));

				}else
				{
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SelectLevel1.this.getBaseContext(), "Locked", Toast.LENGTH_SHORT).show();


						}
					});




				} 
				return true;
			}
		};
		scene.registerTouchArea(levelThree);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		levelThree.setScale(2);
		scene.attachChild(levelThree);
		final Sprite levelFour = new Sprite(baseX + 170, baseY+ 10, this.mSelectLevelFour, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				SharedPreferences preferences = getSharedPreferences("Level", MODE_PRIVATE);
				// Each sprite checks its own key, so unlocking one level leaves the others locked.
				final String levelState = preferences.getString("LevelFour", ""); 


				if (pSceneTouchEvent.isActionUp())
				if (levelState.equals("Clear"))
				{
					startActivity(new Intent(SelectLevel1.this.getBaseContext(), LevelFourActivity.class));

				}else
				{
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SelectLevel1.this.getBaseContext(), "Locked", Toast.LENGTH_SHORT).show();


						}
					});




				} 
				return true;
			}
		};
		scene.registerTouchArea(levelFour);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		levelFour.setScale(2);
		scene.attachChild(levelFour);

		final Sprite levelFive = new Sprite(baseX + 10, baseY+ 90, this.mSelectLevelFive, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				SharedPreferences preferences = getSharedPreferences("Level", MODE_PRIVATE);  
				final String levelState = preferences.getString("LevelFive", ""); 


				if (pSceneTouchEvent.isActionUp())
				if (levelState.equals("Clear"))
				{
					startActivity(new Intent(SelectLevel1.this.getBaseContext(), LevelFiveActivity.class));

				}else
				{
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SelectLevel1.this.getBaseContext(), "Locked", Toast.LENGTH_SHORT).show();


						}
					});




				} 
				return true;
			}
		};
		scene.registerTouchArea(levelFive);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		levelFive.setScale(2);
		scene.attachChild(levelFive);
		final Sprite levelSix = new Sprite(baseX + 10, baseY+ 170, this.mSelectLevelSix, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// Reads the same "Level" preferences file as the other sprites, and only the exact
				// string "Clear" unlocks; any other stored value counts as locked.
				SharedPreferences preferences = getSharedPreferences("Level", MODE_PRIVATE);  
				final String levelState = preferences.getString("LevelSix", ""); 


				if (pSceneTouchEvent.isActionUp())
				if (levelState.equals("Clear"))
				{
					startActivity(new Intent(SelectLevel1.this.getBaseContext(), LevelSixActivity.class));

				}else
				{
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SelectLevel1.this.getBaseContext(), "Locked", Toast.LENGTH_SHORT).show();


						}
					});




				} 
				return true;
			}
		};
		scene.registerTouchArea(levelSix);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		levelSix.setScale(2);
		scene.attachChild(levelSix);


		return scene;
	} 

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// true lets the task go to the background from any activity in it, so this screen
			// stays alive behind other apps rather than returning to the previous one. Returning
			// true stops the default back handling, which would finish the activity.
			moveTaskToBack(true);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


}
