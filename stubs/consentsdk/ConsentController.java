// Stand-in for the User Messaging Platform internals that the app calls by their inner names; they do their work through the UMP stand-in.
package consentsdk;

public class ConsentController {
    public final ConsentInfo info;
    public final BackgroundExecutor executor = new BackgroundExecutor();

    public ConsentController(ConsentInfo info) {
        this.info = info;
    }
}
