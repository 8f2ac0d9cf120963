/*
 * Runs the plugin end to end through Server.main, feeding it console lines, capturing what it
 * prints and reading plugins/AntiSwear/words.yml afterwards. The list file is deleted before every
 * test, so each run starts from the default words the plugin writes when it is enabled.
 */
package com.valvinix.antiswear;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

public class AntiSwearMainTest {
	private final Path list = Path.of("plugins/AntiSwear/words.yml");

	@Before
	public void noList() throws Exception {
		Files.deleteIfExists(list);
	}

	private String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out));
		Server.main(null);
		System.setOut(stdout);
		return out.toString();
	}

	@Test
	public void enable() throws Exception {
		run("");
		// The first run creates the list from the defaults, and the second run must leave an
		// existing file as it is.
		assertTrue(Files.readString(list).contains("hell"));
		Files.writeString(list, "zonk\n");
		run("");
		assertEquals("zonk\n", Files.readString(list));
	}

	@Test
	public void add() throws Exception {
		// The second add differs only in case but is reported as a duplicate, and the file gains
		// one lower-case zonk after the last default word.
		String out = run("antiswear add Zonk\nantiswear add zonk\n");
		assertTrue(out.contains("has been added") && out.contains("already in the list"));
		assertTrue(Files.readString(list).endsWith("bitch\nzonk\n"));
	}

	@Test
	public void del() throws Exception {
		String out = run("antiswear del Hell\nantiswear del Hell\n");
		assertTrue(out.contains("has been removed") && out.contains("is not in the list"));
		assertFalse(Files.readString(list).contains("hell"));
	}

	@Test
	public void list() throws Exception {
		run("");
		// Counting the entries of /proc/self/fd, which works only on Linux, checks that listing
		// the words leaves no file handle open.
		File fd = new File("/proc/self/fd");
		int open = fd.list().length;
		String out = run("antiswear list\n");
		for (String word : Files.readAllLines(list))
			assertTrue(out.contains("[CONSOLE] " + word + "\n"));
		assertEquals(open, fd.list().length);
	}

	@Test
	public void wrongArguments() throws Exception {
		String out = run("antiswear\nantiswear add\nchat bob /antiswear add zonk\n");
		// Three pieces means two INVALID replies. Bob is not an op, so he gets no reply at all and
		// zonk is not added.
		assertEquals(3, out.split("INVALID").length);
		assertFalse(out.contains("[bob]") || Files.readString(list).contains("zonk"));
	}

	@Test
	public void chat() throws Exception {
		String out = run("chat bob HELL no damn\nchat bob hi\nop bob\nchat bob hell\n");
		// Three pieces means two BAD WORD markers. The non-op's line is cancelled, while hi and
		// the op's hell are printed.
		assertEquals(3, out.split("BAD WORD").length);
		assertFalse(out.contains("<bob> HELL"));
		assertTrue(out.contains("<bob> hi\n") && out.contains("<bob> hell\n"));
	}

	@Test
	public void sign() throws Exception {
		String out = run("sign amy hell|ok|damn crap\nsign amy clean|sign\n");
		assertEquals(3, out.split("ON A SIGN").length);
		assertFalse(out.contains("<amy> hell"));
		assertTrue(out.contains("<amy> clean|sign"));
	}

	@Test
	public void saveCustomYml() throws Exception {
		run("");
		Path copy = list.resolveSibling("copy.yml");
		Files.deleteIfExists(copy);
		// The configuration that was loaded must be written back with exactly the same text.
		new AntiSwearMain().saveCustomYml(YamlConfiguration.loadConfiguration(list.toFile()), copy.toFile());
		assertEquals(Files.readString(list), Files.readString(copy));
	}
}
