/*
 * Tests Jeu by running its update against a scripted ping reply and by recording the lines its
 * render draws. Each ping call rewrites the script and then runs one update, so samples pile up in
 * historique across calls within a test. The render helper presets max and historique before
 * drawing into a Recorder.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.junit.Test;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

public class JeuTest {

	Jeu jeu = new Jeu();
	/**
	 * Shell text placed after the heredoc, so a test can keep the script running once the reply
	 * has been printed.
	 */
	String rest = "";

	// Writes the ping that Surefire puts first on PATH: it prints Windows' header and the given third line.
	void ping(String line) throws Exception {
		File f = new File("target/bin/ping");
		f.getParentFile().mkdirs();
		FileWriter w = new FileWriter(f);
		w.write("#!/bin/sh\ncat <<'E'\n\nEnvoi d'une requête 'Ping'  google.fr [1.2.3.4] avec 32 octets de données :\n" + line + "\nE\n" + rest);
		w.close();
		f.setExecutable(true);
		jeu.update(null, null, 1000);
	}

	@Test
	public void updateReadsTheReplyTime() throws Exception {
		ping("Réponse de 1.2.3.4: octets=32 temps=120 ms TTL=55");
		assertEquals("[120]", jeu.historique.toString());
		assertEquals(150, jeu.max);
		ping("Réponse de 1.2.3.4: octets=32 temps=30 ms TTL=55");
		assertEquals("[120, 30]", jeu.historique.toString());
		assertEquals(150, jeu.max);
		ping("Délai d'attente de la demande dépassé.");
		assertEquals(2, jeu.historique.size());
	}

	@Test
	public void updateEndsAPingThatRunsOn() throws Exception {
		rest = "exec sleep 9\n";
		// Counts this JVM's open descriptors through Linux's /proc before the run; the same count
		// afterwards means none stay held for the still-sleeping script.
		int fds = new File("/proc/self/fd").list().length;
		ping("Réponse de 1.2.3.4: octets=32 temps=120 ms TTL=55");
		assertEquals(fds, new File("/proc/self/fd").list().length);
	}

	class Recorder extends Graphics {
		Color color;
		ArrayList<String> lines = new ArrayList<String>();

		@Override
		public void setColor(Color color) {
			this.color = color;
		}

		@Override
		public void fillRect(float x, float y, float width, float height) {
		}

		@Override
		public void drawLine(float x1, float y1, float x2, float y2) {
			lines.add(color + " " + x1 + " " + y1 + " " + x2 + " " + y2);
		}

		/**
		 * Matches on the Color's string form as a prefix, so two colours that print the same text
		 * would be counted together.
		 */
		int count(Color c) {
			int n = 0;
			for (String l : lines)
				if (l.startsWith(c + " "))
					n++;
			return n;
		}
	}

	/**
	 * Fills historique with max / 2, for example 50 when max is 100, before a single render.
	 */
	Recorder render(int max, int samples) throws Exception {
		jeu.max = max;
		for (int i = 0; i < samples; i++)
			jeu.historique.add(max / 2);
		Recorder g = new Recorder();
		jeu.render(null, null, g);
		return g;
	}

	@Test
	public void renderDrawsScaleGraphAndMarker() throws Exception {
		Recorder g = render(100, 62);
		assertEquals(10, g.count(Color.gray));
		assertEquals(2, g.count(Color.red));
		assertEquals(62, g.count(Color.green));
		// 60 steps of 800 / 61 pixels gives 786.9, which is cut to 786.
		float x = (int) (60 * (800f / 61));
		assertTrue(g.lines.contains(Color.green + " " + x + " 0.0 " + x + " 600.0"));
		assertTrue(g.lines.contains(Color.green + " 0.0 300.0 13.0 300.0"));
	}

	@Test
	public void renderDropsGrayLinesPastTenBands() throws Exception {
		Recorder g = render(550, 0);
		assertEquals(0, g.count(Color.gray));
		assertEquals(11, g.count(Color.red));
		assertEquals(0, g.count(Color.green));
	}
}
