/*
 * Cycles a chat client's status message through a list of texts by running AppleScripts on a
 * background thread. The constructor turns each text into a script through changeStateMessage and
 * compiles it. When the music option is on, it also builds and compiles three scripts that post
 * the current track's name, artist or album. run executes the message scripts in order with
 * idlTime seconds after each, then the three track scripts when enabled, and repeats until another
 * thread calls setLoopOn(false).
 */
import com.apple.cocoa.foundation.NSAppleScript;
import com.apple.cocoa.foundation.NSMutableArray;
import com.apple.cocoa.foundation.NSMutableDictionary;

public class AppleScriptThread extends Thread {
	protected NSMutableArray message;
	protected String longMessage;
	protected boolean withiTunes = false;
	/**
	 * Seconds to pause after each script; setIdlTime keeps it between 3 and 119.
	 */
	protected int idlTime = 10;
	/**
	 * Cleared by setLoopOn(false) from another thread; the loops check it only after each sleep,
	 * so stopping can lag by up to idlTime seconds.
	 */
	protected volatile boolean isLoopOn = true;

	protected NSMutableDictionary errorInfo;
	protected final String LE = "\n";
	/**
	 * One script per entry of message, in the same order, built by changeStateMessage.
	 */
	protected NSMutableArray CHANGE_STATE_MESSAGE;
	protected NSAppleScript iTUNES_MUSIC_NAME;
	protected NSAppleScript iTUNES_ARTIST;
	protected NSAppleScript iTUNES_ALBUM;
	
	/**
	 * All scripts are compiled here so run only executes them; each message script's compile
	 * result is printed with its index, e.g. 0:true.
	 */
	public AppleScriptThread(NSMutableArray stringArray, boolean b, int time) {
		message = stringArray;
		withiTunes = b; 
		setIdlTime(time);
		 CHANGE_STATE_MESSAGE = changeStateMessage(message);
		 int n = CHANGE_STATE_MESSAGE.count();
		 for (int i = 0; i < n; i++){
		 boolean t = ((NSAppleScript)CHANGE_STATE_MESSAGE.objectAtIndex(i)).compile(errorInfo);
		     System.out.println(""+ i + ":"+ t );
		 }   
		// The three track scripts are built only when withiTunes is true, and run executes them
		// only in that same case.
		if(withiTunes){
		iTUNES_MUSIC_NAME = iTunesMusicName();
		iTUNES_MUSIC_NAME.compile(errorInfo);
		iTUNES_ARTIST = iTunesArtist();
		iTUNES_ARTIST.compile(errorInfo);
		iTUNES_ALBUM = iTunesAlbum();
		iTUNES_ALBUM.compile(errorInfo);
		}
	}
	public void setLoopOn(boolean b){
		isLoopOn = b;
		}
	/**
	 * Only 3 to 119 seconds are accepted; 2, 120 or 0 all fall back to 10.
	 */
	public void setIdlTime(int time){
		if(2 < time && time < 120)
		     idlTime = time;
		else
			 idlTime = 10;
		}
	public void run(){
		// The count is read once when the thread starts and used on every pass.
		int Rcount = CHANGE_STATE_MESSAGE.count();

	if(withiTunes){
		while( isLoopOn){
				int j = 0;
		try {
			while(j < Rcount){				
		    ((NSAppleScript)CHANGE_STATE_MESSAGE.objectAtIndex(j)).execute(errorInfo);
		    sleep(idlTime*1000);
		    j++;
		   // After a stop request the music-name script still runs and sleeps once before the
		   // check below returns.
		   if(!isLoopOn) break; 
		    }
			iTUNES_MUSIC_NAME.execute(errorInfo);
			sleep(idlTime*1000);
			// Returning here ends run directly instead of going back to the outer loop's
			// condition.
			if(!isLoopOn)return;
			iTUNES_ARTIST.execute(errorInfo);
			sleep(idlTime*1000);
			if(!isLoopOn)return; 
			iTUNES_ALBUM.execute(errorInfo);
			sleep(idlTime*1000);
			} catch (InterruptedException e) {
			// An interrupt is printed and the outer loop restarts from the first script.
			System.out.println(e);
		}
			}
		}	
	else{
		while( isLoopOn){
			int j = 0;
		try {
			while(j < Rcount){				
		    ((NSAppleScript)CHANGE_STATE_MESSAGE.objectAtIndex(j)).execute(errorInfo);
		    sleep(idlTime*1000);
		    j++;
		   if(!isLoopOn) break; 
		    }
			   		}
		catch (InterruptedException e) {
		    System.out.println(e);
				}
		}
	}
    }

// builds one iChat status-message script per message
private NSMutableArray changeStateMessage(NSMutableArray mes){
	// Each text is escaped and wrapped in a tell block that sets the status message, so say "hi"
	// becomes set status message to "say \"hi\"".
	int count = mes.count();
	NSMutableArray tempA = new NSMutableArray();
   for(int i = 0; i < count ; i++){
	   String str = "tell application \"iChat\"" + LE + "\tset status message to \"" + escapeQuotes((String)mes.objectAtIndex(i)) + "\""+ LE + "end tell";
	    tempA.addObject(new NSAppleScript(str));
     }
   return tempA;
}

// escapes text for use inside an AppleScript string literal
private static String escapeQuotes(String text){
	// Backslashes are doubled before quotes are escaped, since the reverse order would double the
	// backslash added before each quote.
	if(text == null) return text;
	return text.replace("\\", "\\\\").replace("\"", "\\\"");
}

//applescript for iTunes


private NSAppleScript iTunesMusicName(){
	 // Posts the note symbol followed by the track name, or followed by Silent when the player is
	 // not playing.
	 return new NSAppleScript("tell application \"System Events\"" + LE + "	tell application \"iTunes\"" + LE +"	set modify to \"♪\"" + LE + "		if player state is playing then" +LE + "		set the_song to name of current track" + LE + "	else" + LE + "		set the_song to \"Silent\"" + LE + "end if" + LE +"end tell" + LE + "tell application \"iChat\" to set status message to modify & the_song"
				+ LE + "end tell");	
	}
	private NSAppleScript iTunesArtist(){
		 return new NSAppleScript("tell application \"System Events\"" + LE + "	tell application \"iTunes\"" + LE + "	set modify to \"♪\"" + LE + "		if player state is playing then" + LE + "		set the_artist to artist of current track" + LE + "	else" + LE + "		set the_artist to \"Silent\"" + LE + "end if" + LE + "end tell" + LE + "tell application \"iChat\" to set status message to modify & the_artist"
	+ LE + "end tell");		
	}
	private NSAppleScript iTunesAlbum(){
		 return new NSAppleScript("tell application \"System Events\"" + LE +"	tell application \"iTunes\"" + LE +"	set modify to \"♪\"" + LE +"		if player state is playing then" + LE +"		set the_album to album of current track" +LE +"	else" + LE +"		set the_album to \"Silent\"" + LE +"end if" + LE +"end tell" + LE + "tell application \"iChat\" to set status message to " + " modify & the_album"
			+LE + " the_album" + LE +"end tell");
		}
}
