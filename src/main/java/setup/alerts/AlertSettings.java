package setup.alerts;

/**
 * The choices of one alert kind or tree key: popup, sound (default or own file) and e-mail.
 * A new one shows no popup, plays nothing, sends no e-mail and keeps the default sound.
 */
public class AlertSettings {

    public boolean popup = false;
    public boolean playAlert = false;
    public boolean useDefaultSound = true;
    public String audioFile = "";
    public boolean email = false;

    public AlertSettings() {
    }

    public AlertSettings(boolean playAlert, boolean useDefaultSound, String audioFile) {
        this.playAlert = playAlert;
        this.useDefaultSound = useDefaultSound;
        this.audioFile = audioFile;
    }

    public AlertSettings(boolean email, boolean popup, boolean playAlert, boolean useDefaultSound, String audioFile) {
        this.email = email;
        this.popup = popup;
        this.playAlert = playAlert;
        this.useDefaultSound = useDefaultSound;
        this.audioFile = audioFile;
    }
}
