/*
 * Builds MainClass in an 800x600 windowed AppGameContainer and checks its title, that a Jeu is
 * registered under Jeu.ID, and that the FPS display is off.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.newdawn.slick.AppGameContainer;

public class MainClassTest {

	@Test
	public void startRegistersJeu() throws Exception {
		MainClass game = new MainClass();
		AppGameContainer container = new AppGameContainer(game);
		container.setDisplayMode(800, 600, false);
		game.initStatesList(container);
		assertEquals("Ping", game.getTitle());
		assertTrue(game.getState(Jeu.ID) instanceof Jeu);
		assertFalse(container.isShowingFPS());
	}
}
