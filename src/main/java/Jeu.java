/*
 * Measures a network round trip once per frame and plots the history as a line graph. Each update
 * runs one ping to google.fr, reads the third output line, parses a number from it and appends it
 * to historique. It raises max to stay above every sample. Render reads historique and max to
 * scale the horizontal grid lines and the green polyline to the 800x600 window.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

public class Jeu extends BasicGameState {

	public static final int ID = 1;
	
	/**
	 * Vertical scale of the graph, always a multiple of 50 strictly above the largest sample, e.g.
	 * a sample of 137 makes it 150.
	 */
	int max = 0;
	int counter = 1000;
	ArrayList<Integer> historique = new ArrayList<Integer>();
	TrueTypeFont font;
	
	
	@Override
	public int getID() {
		return ID;
	}

	@Override
	public void init(GameContainer container, StateBasedGame game)
			throws SlickException {		
	}

	@Override
	public void render(GameContainer container, StateBasedGame game, Graphics g)
			throws SlickException {		
		g.setColor(Color.white);
		g.fillRect(0, 0, 800, 600);
		g.setColor(Color.gray);
		
		int nbline = max/10 ;
		// Grey lines every 10 units are drawn only while max is at most 500, so the grid does not
		// get crowded.
		if(max/50<=10)
			for(int i = 0; i<nbline;i++)
				g.drawLine(0, i/(float)nbline*600f, 800, i/(float)nbline*600f);

		g.setColor(Color.red);
		
		nbline = max/50;
		for(int i = 0; i<nbline;i++){
			g.setColor(Color.red);
			g.drawLine(0, i/(float)nbline*600f, 800, i/(float)nbline*600f);
		}
		
		g.setColor(Color.green);
		int alreadydone = 1;
		// Needs at least two samples; with zero or one, size()-1 is at most 0 and nothing is
		// drawn.
		for(int i = 0; i< historique.size() -1;i++){
			// Draws a vertical green marker after every 60 samples.
			if(i/60>=alreadydone){
				g.drawLine((int) (i*(800f/(historique.size()-1))), 0, (int) (i*(800f/(historique.size()-1))),600);
				alreadydone++;
			}
			// A sample equal to max maps to y 0 and a sample of 0 maps to y 600.
			g.drawLine((int) (i*(800f/(historique.size()-1))), 600 - ((historique.get(i)/(float)max)*600f), (int) ((i+1)*(800f/(historique.size()-1))), 600 - ((historique.get(i+1)/(float)max)*600f));
		}
	}

	@Override
	public void update(GameContainer container, StateBasedGame game, int delta)
			throws SlickException {
		String s = null;

		ProcessBuilder pb = new ProcessBuilder("ping", "-n", "1","google.fr");
		Process process = null;
		try {
			process = pb.start();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (process == null)
			return;
		
		BufferedReader stdInput = new BufferedReader(new 
                InputStreamReader(process.getInputStream()));

		try {
			// keep the third line of the ping output
			int counter = 0;
			while ((s = stdInput.readLine()) != null) {
			    counter++;
			    if (counter == 3)break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// ends the ping and closes its streams
		process.destroy();
		
		int value = 0;
		try {
			// A null line or an unexpected format throws, and the catch turns that into -1.
			value = Integer.valueOf(s.split(" ")[4].substring(6));
		} catch (Exception e) {
			value = -1;
		}
		
		// Failed samples are skipped rather than recorded, so gaps do not show in the graph.
		if(value!=-1)
		{
			historique.add(value);
			if(value>max)
				max = (value/50 + 1)*50 ;
		}
	}

}
