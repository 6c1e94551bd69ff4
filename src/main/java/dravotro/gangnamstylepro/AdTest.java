/*
 * Plain activity that does nothing beyond the platform's default creation and sets no content
 * view.
 */
package dravotro.gangnamstylepro;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.AdView;

public class AdTest extends Activity {
	
	private AdView adView;
	@Override
	   protected void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	   }
}
