/*
 * Plays a video bundled with the app on a title-less splash screen, then opens HijriMiniActivity
 * and finishes itself. This happens when playback completes, when the user touches the video, or
 * when setting up playback throws. Each path stops playback before switching screens.
 */
package com.ixralor.hijrimini;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.VideoView;

public class SplashScreen extends Activity
{

	VideoView vd;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
      super.onCreate(savedInstanceState);
      // This must run before setContentView, or Android throws.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.splash);
     
     vd=(VideoView)findViewById(R.id.myvideoview);
     
       try {
		    			
		            // Points the player at the raw resource inside this app's own package.
		            Uri uri = Uri.parse("android.resource://"+ getPackageName()+ "/"+R.raw.finalsplash);
		            vd.setVideoURI(uri);
		            vd.start();   
		            // Touching the video skips the rest of the splash.
		            vd.setOnTouchListener(new View.OnTouchListener() 
		            {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) 
						{
							vd.stopPlayback();
							Intent i =new Intent(SplashScreen.this,HijriMiniActivity.class);
					        startActivity(i);
					        finish();
							// Returning false reports the touch as not consumed.
							return false;
						} 
		            });
		            
		            vd.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
		            {
						
						@Override
						public void onCompletion(MediaPlayer mp) 
						{
							vd.stopPlayback();
							Intent i =new Intent(SplashScreen.this,HijriMiniActivity.class);
					        startActivity(i);
					        finish();
							
						}
					});
		            
		   } catch (Exception e) {
			  
			   // Playback may not have started yet if the failure came early, so it is only
			   // stopped if running.
			   if(vd.isPlaying()){
				   vd.stopPlayback();
			   }
			   
			   Intent i =new Intent(SplashScreen.this,HijriMiniActivity.class);
		        startActivity(i);
		        finish();
		 
		   }  

    }
    
   
}
