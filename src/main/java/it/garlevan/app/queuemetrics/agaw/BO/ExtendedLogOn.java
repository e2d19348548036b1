package it.garlevan.app.queuemetrics.agaw.BO;

import it.garlevan.tpf.common.exceptions.LogonException;
import it.garlevan.tpf.common.exceptions.TechException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HexFormat;

/**
 * Logs a user on against the users table. A password is stored at a level: 0 plain text, 1 its
 * SHA-256 in hex. A stored password below the lowest allowed level does not log on.
 */
public class ExtendedLogOn {

	private final Connection con;
	private final int minLevel;
	private final int defaultLevel;

	public ExtendedLogOn(Connection con, int minLevel, int defaultLevel) {
		this.con = con;
		this.minLevel = minLevel;
		this.defaultLevel = defaultLevel;
	}

	/** The password as stored at a level. */
	public static String encodePassword(String password, int level) {
		if (level == 0) {
			return password;
		}
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The user of this login. With checkPassword the password must match the stored one; with
	 * upgradePassword, a password stored at another level than the default is stored again at it.
	 */
	public AgentLUser autenticaUser(String login, String password, boolean checkPassword, boolean upgradePassword)
			throws LogonException, TechException {
		String sql = "SELECT u.user_id, u.password, u.pwd_level, u.real_name, c.description, c.class_keys, a.supervisor, a.location"
				+ " FROM users u JOIN user_classes c ON c.class_id = u.class_id LEFT JOIN agents a ON a.code = u.login"
				+ " WHERE u.login = ?";
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			ps.setString(1, login);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					throw new LogonException("Unknown user " + login);
				}
				int level = rs.getInt("pwd_level");
				if (checkPassword && (level < minLevel || !encodePassword(password, level).equals(rs.getString("password")))) {
					throw new LogonException("Wrong password for " + login);
				}
				int userId = rs.getInt("user_id");
				if (upgradePassword && level != defaultLevel) {
					try (PreparedStatement up = con.prepareStatement("UPDATE users SET password = ?, pwd_level = ? WHERE user_id = ?")) {
						up.setString(1, encodePassword(password, defaultLevel));
						up.setInt(2, defaultLevel);
						up.setInt(3, userId);
						up.executeUpdate();
					}
				}
				return new AgentLUser(userId, rs.getString("real_name"), rs.getString("description"),
						rs.getString("class_keys"), rs.getInt("supervisor"), rs.getString("location") == null ? "" : rs.getString("location"));
			}
		} catch (SQLException e) {
			throw new TechException("Cannot read user " + login, e);
		}
	}
}
