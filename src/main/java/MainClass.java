/*
 * Opens an 800x600 window titled "Ping" that holds the single Jeu state. The frame rate is set to
 * one per second, which paces both the pings and the redraws.
 */
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

public class MainClass extends StateBasedGame {

	private Jeu jeu;
	private AppGameContainer container;

	public MainClass() {
		super("Ping");
	}

	@Override
	public void initStatesList(GameContainer container) throws SlickException {
		if (container instanceof AppGameContainer)
			this.container = (AppGameContainer) container;

		jeu = new Jeu();
		container.setShowFPS(false);
		this.addState(jeu);
		
	}

	public static void main(String[] args) {
		AppGameContainer container;
		try {
			container = new AppGameContainer(new MainClass());
			container.setDisplayMode(800, 600, false);
			// Update runs about once per second, so Jeu pings about once per second.
			container.setTargetFrameRate(1);
			// Keeps rendering when the window loses focus.
			container.setAlwaysRender(true);
			container.start();
		} catch (SlickException e) {
			e.printStackTrace();
		}
	}

}
