/*
 * Builds a text dump of IMC words in a temporary folder, loads it with IMCSet.load and checks
 * where the words land in the imager and sounder float sets. It also checks that the getters read
 * the imager set and that Gould words convert to IEEE floats. Values are written as Gould hex
 * words and counts as plain ints, so each assertion shows whether the loader converted a slot or
 * copied it.
 */
package com.caltefen.elug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.PrintWriter;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IMCSetTest {

	private static final int ONE = 0x41100000;       // Gould 1.0
	private static final int MINUS_ONE = 0xBEF00000; // Gould -1.0
	private static final int HALF = 0x40800000;      // Gould 0.5
	private static final int MINUS_HALF = 0xBF800000; // Gould -0.5

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Loads a dump of 615 words, zero but for the reference values, the epoch, an imager
	 * roll block with one sinusoid and one group at word 65, and sounder blocks at word 300.
	 */
	private IMCSet loadDump() throws Exception {
		// The 615 words follow two text lines and an all-zero hex line in the dump.
		int[] words = new int[615];
		words[3] = 1;
		words[4] = MINUS_ONE;
		words[5] = 0x42A00000; // Gould 160.0
		words[6] = HALF;
		words[7] = ONE;
		words[8] = HALF;
		words[9] = MINUS_HALF;
		words[11] = ONE;
		words[14] = 0x19890320;
		words[15] = 0x62934600;
		words[64] = 601; // sounder blocks start at (601 + 1) / 2 - 1 = 300
		words[65] = ONE;
		words[68] = 1;
		words[69] = HALF;
		words[71] = 1;
		words[72] = 2;
		words[73] = 3;
		words[74] = MINUS_ONE;
		words[77] = MINUS_ONE; // imager pitch block
		words[82] = HALF;      // imager yaw block
		words[300] = MINUS_HALF;
		words[305] = ONE;

		File dump = folder.newFile("imc.dump");
		PrintWriter writer = new PrintWriter(dump);
		writer.println("Dumping IMC set");
		writer.println("skipped line");
		// The println at i = 0 emits this 64-character zero line; each later line holds eight
		// words as %08X, and the last holds seven, since 615 = 76 * 8 + 7.
		StringBuilder line = new StringBuilder("0000000000000000000000000000000000000000000000000000000000000000");
		for (int i = 0; i < words.length; i++) {
			if (i % 8 == 0) {
				writer.println(line);
				line.setLength(0);
			}
			line.append(String.format("%08X", words[i]));
		}
		writer.println(line);
		writer.close();

		IMCSet imc = new IMCSet();
		imc.load(dump.getPath(), true);
		return imc;
	}

	@Test
	public void loadedDumpGivesBothInstrumentSets() throws Exception {
		IMCSet imc = loadDump();
		float[] imager = imc.getSet(IMCSet.IMAGER);
		// Word 3 holds the plain int 1 and comes back as 1.0f, while words 4, 5, 8 and 9 are Gould
		// values that come back converted.
		assertEquals(1.0f, imager[3], 0f);
		assertEquals(-1.0f, imager[4], 0f);
		assertEquals(160.0f, imager[5], 0f);
		assertEquals(0.5f, imager[8], 0f);
		assertEquals(-0.5f, imager[9], 0f);
		// roll block: leading word, sinusoid count, pair, group count, group
		assertArrayEquals(new float[] {1f, 0f, 0f, 1f, 0.5f}, Arrays.copyOfRange(imager, 61, 66), 0f);
		assertArrayEquals(new float[] {1f, 2f, 3f, -1f}, Arrays.copyOfRange(imager, 95, 99), 0f);
		// The pitch word 77 lands in slot 116 and the yaw word 82 in slot 171.
		assertEquals(-1.0f, imager[116], 0f);
		assertEquals(0.5f, imager[171], 0f);

		float[] sounder = imc.getSet(IMCSet.SOUNDER);
		// The sounder set shares reference word 4 but takes its blocks from word 300: word 300
		// lands in slot 61 and word 305 in slot 116.
		assertEquals(-1.0f, sounder[4], 0f);
		assertEquals(1.0f, sounder[8], 0f);
		assertEquals(-0.5f, sounder[61], 0f);
		assertEquals(1.0f, sounder[116], 0f);

		// Instrument number 3 gives null.
		assertNull(imc.getSet(3));
		// Words 14 and 15 are expected back as this epoch tag.
		assertEquals("1989/032/06:29:34.600", imc.getEpoch());
	}

	@Test
	public void gettersGiveTheValuesOfTheImagerSet() throws Exception {
		IMCSet imc = loadDump();
		float[] imager = imc.getSet(IMCSet.IMAGER);
		assertEquals(imager[4], imc.getRefLong(), 0f);
		assertEquals(imager[6], imc.getRefLat(), 0f);
		assertEquals(imager[5], imc.getDr(), 0f);
		assertEquals(imager[8], imc.getRoll(), 0f);
		assertEquals(imager[9], imc.getPitch(), 0f);
	}

	@Test
	public void toieeedConvertsGouldWords() {
		IMCSet imc = new IMCSet();
		// Zero must map to 0.0f.
		assertEquals(1.0f, imc.toieeed(ONE), 0f);
		assertEquals(-1.0f, imc.toieeed(MINUS_ONE), 0f);
		assertEquals(0.0f, imc.toieeed(0), 0f);
	}
}
