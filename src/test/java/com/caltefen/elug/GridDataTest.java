/*
 * Writes a binary grid file with DataOutputStream in the order the test expects loadGrid to read
 * it. The file holds MAX_SPS_DB latitude floats, then MAX_SPS_DB longitude floats, then two blocks
 * of MAX_SPS_GRID ints. The test checks the count and the extremes that loadGrid reports.
 */
package com.caltefen.elug;

import static org.junit.Assert.assertEquals;

import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GridDataTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void loadGridGivesCountAndExtremes() throws Exception {
		File file = folder.newFile("grid.bin");
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		// One positive and one negative value among zeros set the maximum and minimum, so the
		// zeros must fall between them; DataOutputStream writes each value big-endian.
		for (int i = 0; i < GridData.MAX_SPS_DB; i++) out.writeFloat(i == 10 ? 45.5f : i == 20 ? -30.25f : 0f);
		for (int i = 0; i < GridData.MAX_SPS_DB; i++) out.writeFloat(i == 30 ? 120.5f : i == 40 ? -170.75f : 0f);
		for (int i = 0; i < GridData.MAX_SPS_GRID; i++) out.writeInt(i);
		for (int i = 0; i < GridData.MAX_SPS_GRID; i++) out.writeInt(i % 3);
		out.close();

		GridData data = new GridData();
		data.loadGrid(file.getPath());
		assertEquals(28800, data.getTotalCount());
		assertEquals(45.5f, data.getMaxLat(), 0f);
		assertEquals(-30.25f, data.getMinLat(), 0f);
		assertEquals(120.5f, data.getMaxLon(), 0f);
		assertEquals(-170.75f, data.getMinLon(), 0f);
	}

	@Test(expected = EOFException.class)
	public void shortFileEndsInEOFException() throws Exception {
		File file = folder.newFile("short.bin");
		// The file is left empty, so the first value loadGrid reads is already past the end.
		new FileOutputStream(file).close();
		new GridData().loadGrid(file.getPath());
	}
}
