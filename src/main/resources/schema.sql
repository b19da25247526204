CREATE SCHEMA IF NOT EXISTS dalvenix;

CREATE TABLE IF NOT EXISTS dalvenix.t_empresa (
    id_empresa BIGSERIAL PRIMARY KEY,
    codigo_empresa VARCHAR(50) NOT NULL,
    nombre_empresa VARCHAR(200) NOT NULL
);

CREATE TABLE IF NOT EXISTS dalvenix.t_roles (
    id_roles BIGSERIAL PRIMARY KEY,
    descripcion VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS dalvenix.t_aws_credential (
    id_aws_credential BIGSERIAL PRIMARY KEY,
    access_key VARCHAR(200),
    secret_key VARCHAR(200),
    region VARCHAR(50),
    id_empresa BIGINT REFERENCES dalvenix.t_empresa (id_empresa)
);

CREATE TABLE IF NOT EXISTS dalvenix.t_service (
    id_service BIGSERIAL PRIMARY KEY,
    service_name VARCHAR(50),
    type VARCHAR(100),
    resource_id VARCHAR(300),
    id_aws_credential BIGINT REFERENCES dalvenix.t_aws_credential (id_aws_credential)
);

CREATE TABLE IF NOT EXISTS dalvenix.t_documento (
    id_documento BIGSERIAL PRIMARY KEY,
    nombre VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS dalvenix.t_documento_roles (
    id_documento BIGINT REFERENCES dalvenix.t_documento (id_documento),
    id_roles BIGINT REFERENCES dalvenix.t_roles (id_roles),
    PRIMARY KEY (id_documento, id_roles)
);

CREATE TABLE IF NOT EXISTS dalvenix.t_seccion_documento (
    id_seccion_documento BIGSERIAL PRIMARY KEY,
    id_documento BIGINT REFERENCES dalvenix.t_documento (id_documento),
    texto TEXT,
    embedding TEXT,
    generado BIGINT NOT NULL DEFAULT 0,
    url_endpoint VARCHAR(300)
);

CREATE TABLE IF NOT EXISTS dalvenix.t_document_file (
    id BIGSERIAL PRIMARY KEY,
    name VARCHAR(200),
    file_data BYTEA,
    created_at TIMESTAMP
);

CREATE TABLE IF NOT EXISTS dalvenix.t_conversacion (
    id_conversacion BIGSERIAL PRIMARY KEY,
    identificador VARCHAR(200),
    usuario VARCHAR(200),
    fecha TIMESTAMP,
    id_roles BIGINT REFERENCES dalvenix.t_roles (id_roles)
);

CREATE TABLE IF NOT EXISTS dalvenix.t_conversacion_detalle (
    id_conversacion_detalle BIGSERIAL PRIMARY KEY,
    id_conversacion BIGINT REFERENCES dalvenix.t_conversacion (id_conversacion),
    rol VARCHAR(200),
    actor VARCHAR(50),
    pregunta TEXT,
    mensaje TEXT,
    adicional TEXT,
    score DOUBLE PRECISION,
    tokens BIGINT,
    fecha TIMESTAMP
);
