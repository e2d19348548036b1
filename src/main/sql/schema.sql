-- The application's tables. Loading it again keeps what the tables hold.

-- Users, and the classes that give them their keys (separated by blanks)
CREATE TABLE IF NOT EXISTS user_classes (
  class_id INT AUTO_INCREMENT PRIMARY KEY,
  description VARCHAR(100) NOT NULL UNIQUE,
  class_keys VARCHAR(1000) NOT NULL DEFAULT ''
);
-- pwd_level: 0 the password in plain text, 1 its SHA-256 in hex
CREATE TABLE IF NOT EXISTS users (
  user_id INT AUTO_INCREMENT PRIMARY KEY,
  login VARCHAR(100) NOT NULL UNIQUE,
  password VARCHAR(255) NOT NULL,
  pwd_level INT NOT NULL DEFAULT 0,
  real_name VARCHAR(200) NOT NULL DEFAULT '',
  class_id INT NOT NULL
);
INSERT IGNORE INTO user_classes (class_id, description, class_keys) VALUES
  (1, 'ADMIN', 'USER ADMIN CONFIG USR_REPORTS_EXPORT'),
  (2, 'AGENTS', 'AGENT');
INSERT IGNORE INTO users (user_id, login, password, pwd_level, real_name, class_id) VALUES
  (1, 'admin', SHA2('admin', 256), 1, 'Administrator', 1);

-- The PBX configuration that the synchronizer keeps
CREATE TABLE IF NOT EXISTS agents (
  agent_id INT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(100) NOT NULL UNIQUE,
  name VARCHAR(200) NOT NULL DEFAULT '',
  supervisor INT NOT NULL DEFAULT 0,
  location VARCHAR(100) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS queues (
  queue_id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100) NOT NULL UNIQUE
);
CREATE TABLE IF NOT EXISTS queue_members (
  queue_name VARCHAR(100) NOT NULL,
  agent_code VARCHAR(100) NOT NULL,
  penalty INT NOT NULL DEFAULT 0,
  PRIMARY KEY (queue_name, agent_code)
);
CREATE TABLE IF NOT EXISTS pbx (
  pbx_id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100) NOT NULL UNIQUE
);

-- Transcription servers and the drivers they can use
CREATE TABLE IF NOT EXISTS transcription_drivers (
  driver_id VARCHAR(32) PRIMARY KEY,
  label VARCHAR(100) NOT NULL
);
INSERT IGNORE INTO transcription_drivers (driver_id, label) VALUES
  ('whisper', 'Whisper HTTP server'),
  ('openai', 'OpenAI-compatible API');
CREATE TABLE IF NOT EXISTS transcription_servers (
  server_id INT AUTO_INCREMENT PRIMARY KEY,
  server_name VARCHAR(64) NOT NULL,
  driver VARCHAR(32) NOT NULL DEFAULT '',
  url VARCHAR(255) NOT NULL DEFAULT '',
  auth_token VARCHAR(255) NOT NULL DEFAULT '',
  priority INT NOT NULL DEFAULT 0,
  tags VARCHAR(255) NOT NULL DEFAULT '',
  description VARCHAR(255) NOT NULL DEFAULT '',
  driver_parms TEXT,
  max_channels INT NOT NULL DEFAULT 0,
  server_status VARCHAR(255) NOT NULL DEFAULT '',
  healthy INT NOT NULL DEFAULT 0,
  last_health VARCHAR(32) NOT NULL DEFAULT ''
);

-- Broadcast messages, each addressed to a queue, a supervisor (user id), a location or a user (id)
CREATE TABLE IF NOT EXISTS broadcast_messages (
  msg_id INT AUTO_INCREMENT PRIMARY KEY,
  msg_date DATETIME NOT NULL,
  message TEXT NOT NULL,
  to_queue VARCHAR(100) NOT NULL DEFAULT '',
  to_supervisor INT NOT NULL DEFAULT 0,
  to_location VARCHAR(100) NOT NULL DEFAULT '',
  to_user INT NOT NULL DEFAULT 0
);
