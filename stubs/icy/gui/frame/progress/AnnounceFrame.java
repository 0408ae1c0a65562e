// Stand-in for Icy's AnnounceFrame (Icy is the host program, not served here): with no main
// window, the message goes to standard output.
package icy.gui.frame.progress;

public class AnnounceFrame {
	public AnnounceFrame(String message) {
		System.out.println(message);
	}
}
