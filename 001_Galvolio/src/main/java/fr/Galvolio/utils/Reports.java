/*
 * Holds one report's id, UUID, reporter, reported name and reason, set only by the constructor;
 * equals and hashCode use the id alone, so two reports with the same id count as one in a hash set
 * or map.
 */
package fr.Galvolio.utils;

import java.util.UUID;

public class Reports {
	private int id;
	private UUID uuid;
	private String reporter;
	private String reported;
	private String reason;

	public Reports(int id, UUID uuid, String reporter, String reported, String reason) {
		this.id = id;
		this.uuid = uuid;
		this.reporter = reporter;
		this.reported = reported;
		this.reason = reason;
	}

	public int getId() {
		return id;
	}

	public UUID getUuid() {
		return uuid;
	}

	public String getReporter() {
		return reporter;
	}

	public String getReported() {
		return reported;
	}

	public String getReason() {
		return reason;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Reports && ((Reports) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
