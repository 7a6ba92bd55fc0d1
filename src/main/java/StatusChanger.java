/*
 * Runs a scrolling or rotating iChat status from a text field. statusChange stops any running
 * AppleScriptThread and rebuilds the message list only when the text or the stepper value changed.
 * It then starts a new thread with that list, the iTunes checkbox flag and the stepper interval.
 * The list holds either comma-separated phrases or marquee frames, chosen by the clicked button's
 * title. Other actions stop the thread, optionally setting iChat away, or set iChat available and
 * restart, and a file picker can load text into the field.
 */
import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSOpenPanel;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.foundation.NSAppleScript;
import com.apple.cocoa.foundation.NSMutableArray;
import com.apple.cocoa.foundation.NSMutableDictionary;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;

public class StatusChanger {

	public NSTextField wordField;
	public NSTextField StepperVal;
	public NSButton andiTunes;
	public NSWindow setUpWindow;

	protected NSMutableArray message;
	protected boolean withiTunes = false;
	protected int idlTime = 10;
	protected AppleScriptThread thread;
	protected NSMutableDictionary errorInfo;
	protected final String LE = "\n";
	/**
	 * Text last turned into message, set inside both setMessage variants and compared in
	 * statusChange to decide whether to rebuild.
	 */
	protected String oldWord;
	protected int oldTime = 0;



	public void statusChange(Object sender){
		System.out.println(1);
		NSButton button = new NSButton();
		try{
			button = (NSButton)sender;
		}catch (ClassCastException e){
			System.out.println(e);
		}
		String strWord = wordField.stringValue();
		if(thread != null){
			thread.setLoopOn(false);
		}
		// The null check comes first, so oldWord, which is set only together with message, is
		// never read before a list exists.
		if(message == null || oldTime != StepperVal.intValue() || !oldWord.equals(strWord)){
			if(button.title().equals("スクロールStarts")){
				setMessage(strWord);
			}else{
				System.out.println(7);
				setMessage();
			}
		}
		// The checkbox turns iTunes mode on when ticked and off when unticked.
		setWithiTunes(andiTunes.state()==1);
		idlTime=StepperVal.intValue();
		oldTime=StepperVal.intValue();
		// Each call builds a fresh thread; the previous one was only signalled to stop above.
		thread = new AppleScriptThread(message,withiTunes,idlTime);
		thread.setLoopOn(true);
	    thread.start();
	}

	public void setWithiTunes(boolean b){
		withiTunes = b;
	}

	public void setMessage(){
		System.out.println(3);
		message = new NSMutableArray();
		String word=wordField.stringValue();
		oldWord=word;
    	StringTokenizer st=new StringTokenizer(word,",");
		// Empty input, or input of only commas, gives no tokens and raises the alert; a result of
		// 0 closes the setup window, and message stays an empty list.
		if(st.hasMoreTokens()==false){
			int result = NSAlertPanel.runAlert("アラート！", "コンマ区切りで文章を入力してください", "Yes", "No" ,null);
			switch(result){
				case 0:
					setUpWindow.close();
					break;
				default:
					break;
			}
   		}
		while(st.hasMoreTokens()){
			String oneText = st.nextToken();
			message.addObject(oneText);
		}
	}

	public void setMessage(String word){
		System.out.println(2);
		message = new NSMutableArray();
		oldWord = word;
		// Builds marquee frames. bese starts as seven full-width spaces and takes the first six
		// characters of the word padded with six spaces, giving a 13-character window. Each loop
		// step drops the window's first character and appends the next one, so each frame shifts
		// by one. For "AB" the padded text has eight characters: six move in at once and the
		// remaining two become two frames.
		StringBuffer text = new StringBuffer(word);
		StringBuffer bese = new StringBuffer("　　　　　　　");
		text.append(bese.substring(0,6));
		bese.append(text.substring(0,6));
		text.delete(0,6);
		int count = text.length();
		for(int i=0;i<count;i++){
			bese.delete(0,1);
			bese.append(text.substring(0,1));
			text.delete(0,1);
			message.addObject(bese.toString());
		}
	}
	public void stopedChange(Object sender){
		if(thread != null){
			thread.setLoopOn(false);
		}else{
			return;
		}
	}

	public void stopedAndAway(Object sender){
		if(thread != null){
			thread.setLoopOn(false);
			// Runs only when a thread has been started; otherwise iChat's status is not touched.
			String temp = "tell application \"iChat\"" + LE
				+ "set status to away" + LE + "end tell";
			NSAppleScript set_AS = new NSAppleScript(temp);
			set_AS.compile(errorInfo);
			set_AS.execute(errorInfo);
		}else{
			return;
		}
	}

	public void goToChange(Object sender){
		statusChange(sender);
	}

	public void goAndAvailable(Object sender){
		String temp = "tell application \"iChat\"" + LE
				+ "set status to available" + LE + "end tell";
		NSAppleScript set_AS = new NSAppleScript(temp);
		set_AS.compile(errorInfo);
		set_AS.execute(errorInfo);
		statusChange(sender);
	}

	public void setWordFieldTexts(Object sender){
		NSOpenPanel op = NSOpenPanel.openPanel();
		// A result of 1 is the OK choice; anything else leaves the field unchanged.
		int n = op.runModal();
		if(n==1){
			try{
				FileReader fr=new FileReader(op.filename());
				BufferedReader br = new BufferedReader(fr);
				String allText="";
				String text = "";
				while((text=br.readLine())!=null){
					// Lines are joined with no separator, so the file's line breaks are dropped.
					allText = allText + text;
				}
				fr.close();
				wordField.setStringValue(allText);
			}catch (Exception e){
				String aText = "ファイルの読み込みに失敗したか、選択されたファイルがテキストファイルではありませんでした。";
				wordField.setStringValue(aText);
			}
		}
	}
}
